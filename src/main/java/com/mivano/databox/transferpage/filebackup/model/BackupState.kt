/*
 * Sealed base type for backup states that ClosedState and OpenedState extend.
 */
package com.mivano.databox.transferpage.filebackup.model

sealed class BackupState
