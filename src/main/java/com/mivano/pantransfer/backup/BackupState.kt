/*
 * Lifecycle states of a backup run; AutoBackupDetail starts at NONE.
 */
package com.mivano.pantransfer.backup

enum class BackupState {
    NONE, PREPARE, START, RUNNING, PAUSE, FAILED, STOP
}
