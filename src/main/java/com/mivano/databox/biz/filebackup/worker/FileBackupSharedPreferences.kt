/*
 * Holds the key prefixes and a lazily opened private preferences file shared with
 * FileBackupManager. Each key is a prefix followed by a source name.
 */
package com.mivano.databox.biz.filebackup.worker

import android.content.Context
import android.content.SharedPreferences
import unnamed.ResourceUtil

object FileBackupSharedPreferences {
    const val ENABLED_PREFIX = "BACKUP_ENABLED_"

    const val LAST_COMPLETED_COUNT_PREFIX = "BACKUP_LAST_COMPLETED_COUNT_"
    const val LAST_COMPLETED_TIME_MILLIS_PREFIX = "BACKUP_LAST_COMPLETED_TIME_MILLIS_"
    private const val SP_FILE_NAME = "SP_FILE_BACKUP"

    /**
     * The file opens on first access through ResourceUtil's context. The default lazy is
     * synchronized, so concurrent first reads share one instance.
     */
    private val sharedPreferencesLazy = lazy {
        ResourceUtil.getContext().getSharedPreferences(SP_FILE_NAME, Context.MODE_PRIVATE)
    }
    private val lazySharedPreferences: SharedPreferences
        get() = sharedPreferencesLazy.value

    val sharedPreferences: SharedPreferences
        get() = lazySharedPreferences
}
