/*
 * Mutable auto-backup snapshot; state starts NONE and error UnProcessed until something updates
 * them.
 */
package com.mivano.pantransfer.backup

class AutoBackupDetail {

    var status : BackupState = BackupState.NONE
    var count : BackupCount = BackupCount()
    var error : BackupError = BackupError.UnProcessed
    var currentBackupInfo : CurrentBackupInfo = CurrentBackupInfo()
}
