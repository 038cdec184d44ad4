/*
 * Holds one sleep-backup history entry read from JSON, where each JSON key differs from the Kotlin
 * property name it fills.
 */
package com.mivano.databox.photos.idl.model.backup

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

/**
 * Each field keeps its default value when its key is absent from the parsed JSON.
 */
class SleepBackupHistory : Serializable {
    // 文件个数
    @JSONField(name = "filecount")
    var count: Int = 0

    // 备份耗时
    @JSONField(name = "duration")
    var duration: Long = 0

    // 文件大小
    @JSONField(name = "filesize")
    var size: Int = 0

    // 备份上报日期
    @JSONField(name = "uploaddate")
    var date: String = ""
}
