/*
 * States of an enabled backup; the entry screen decorates BackingUp, BackupComplete and
 * BackUpError.
 */
package com.mivano.databox.biz.filebackup.model

enum class OpenedStateEnum {
    /**
     * 备份中。
     */
    BackingUp,

    /**
     * 备份完成。
     */
    BackupComplete,

    /**
     * 暂停中。
     */
    BackUpPause,

    /**
     * 备份出错。
     */
    BackUpError,

    /**
     * 未知。
     */
    BackUpUnknown
}
