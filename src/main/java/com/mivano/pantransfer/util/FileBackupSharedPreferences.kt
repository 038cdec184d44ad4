/*
 * Keeps one private SharedPreferences file for backup state, with key prefixes for the enabled
 * flag, the last completed count and the last completed time.
 */
package com.mivano.pantransfer.util

import android.content.Context
import android.content.SharedPreferences
import com.alibaba.android.dingtalkui.utils.ContextUtils

object FileBackupSharedPreferences {
    const val SP_NAME_FILE_BACKUP_MANAGER = "SP_FILE_BACKUP"
    const val SP_KEY_PREFIX_IS_BACKUP_ENABLED = "BACKUP_ENABLED_"
    const val SP_KEY_PREFIX_LAST_COMPLETED_COUNT = "BACKUP_LAST_COMPLETED_COUNT_"
    const val SP_KEY_PREFIX_LAST_COMPLETED_TIME_MILLIS = "BACKUP_LAST_COMPLETED_TIME_MILLIS_"
    /**
     * Opened on first access through the context that ContextUtils returns; get returns this same
     * instance.
     */
    val sharedPreferences: SharedPreferences by lazy {
        ContextUtils.getContext().getSharedPreferences(SP_NAME_FILE_BACKUP_MANAGER, Context.MODE_PRIVATE)
    }

    fun get(): SharedPreferences = sharedPreferences
}
