/*
 * Request body reporting one sleep backup: file count, duration in a Long, and total size in a
 * Long, each under its own JSON key.
 */
package com.mivano.databox.photos.idl.model.backup

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class SleepBackupRecordRequest : Serializable {
    // 备份文件个数
    @JSONField(name = "count")
    var count: Int = 0

    // 备份耗时
    @JSONField(name = "duration")
    var duration: Long = 0

    // 备份文件大小
    @JSONField(name = "size")
    var size: Long = 0
}
