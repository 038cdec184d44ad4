/*
 * Holds the drive, page size, paging marker and sort parameter of an orphan-file query, each bound
 * to its snake_case JSON key and null until set.
 */
package com.mivano.databox.recyclebin.service.idl

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class OrphanFileQueryRequest : Serializable {

    /** 空间ID */
    @JSONField(name = "drive_id")
    var driveId: String? = null

    /** 分页大小  */
    @JSONField(name = "limit")
    var limit: Int? = null

    /** 分页标识  */
    @JSONField(name = "marker")
    var marker: String? = null

    /** 排序参数 */
    @JSONField(name = "order_by")
    var orderBy: String? = null

}
