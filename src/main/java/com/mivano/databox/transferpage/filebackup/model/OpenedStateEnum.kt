/*
 * Phases an OpenedState can report, from in progress to error or unknown.
 */
package com.mivano.databox.transferpage.filebackup.model

enum class OpenedStateEnum {
    BackingUp,
    BackupComplete,
    BackUpPause,
    BackUpError,
    BackUpUnknown
}
