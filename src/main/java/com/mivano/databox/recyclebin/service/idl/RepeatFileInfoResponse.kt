/*
 * Holds three totals for repeated files as nullable Longs: file count, group count and size, each
 * null when the reply omits it.
 */
package com.mivano.databox.recyclebin.service.idl

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class RepeatFileInfoResponse : Serializable {
    @JSONField(name = "total_count")
    var totalCount: Long? = null

    @JSONField(name = "total_group_count")
    var totalGroupCount: Long? = null

    @JSONField(name = "total_size")
    var totalSize: Long? = null
}
