/*
 * Error causes recorded for a backup; UnProcessed is AutoBackupDetail's starting value.
 */
package com.mivano.pantransfer.backup

enum class BackupError {
    UnProcessed,
    UNAUTHORIZED,
    NoWIFI,
    NoNetwork,
    QuotaExhausted,
    PhotoLibraryDenied
    }
