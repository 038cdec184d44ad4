/*
 * Wraps the list of sleep-backup history entries found under the JSON key items.
 */
package com.mivano.databox.photos.idl.model.backup

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class SleepBackupHistoryResponse : Serializable {
    /**
     * Stays null when the key is missing.
     */
    @JSONField(name = "items")
    var items: List<SleepBackupHistory>? = null
}
