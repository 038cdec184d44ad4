/*
 * Mutable state of an enabled backup: its phase, counts, completion time and an optional message.
 */
package com.mivano.databox.transferpage.filebackup.model

import java.util.Date

class OpenedState(
    var state: OpenedStateEnum,
    var countUnBackup: Int?,
    var countLastBackup: Int?,
    var completeTimeDate: Date?,
    var message: String? = null
): BackupState() {
    var laveCount: Int? = null
}
