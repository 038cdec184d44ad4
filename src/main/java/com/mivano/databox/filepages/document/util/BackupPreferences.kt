/*
 * Stores two timestamps in the user's shared preferences and uses them to decide whether the
 * backup window may appear. Callers write a start time and a next-allowed time through the
 * setters. Both values read back as 0 until they are set.
 */
package com.mivano.databox.filepages.document.util

import com.mivano.common.UserSharedPreferences

import kotlin.jvm.JvmStatic

object BackupPreferences {
    const val SP_KEY_BACKUP_WINDOW_SHOWN_NEXT_TIME = "key_backup_window_next_shown_time"
    const val SP_KEY_BACKUP_WINDOW_SHOW_START_TIME = "key_backup_window_show_start_time"
    /**
     * Both values are in milliseconds: 3 days is 259,200,000 and 30 days is 2,592,000,000, and the
     * trailing L makes the final multiply a Long.
     */
    const val THREE_DAYS = 3 * 86400 * 1000L
    const val THIRTY_DAYS = 30 * 86400 * 1000L

    @JvmStatic
    fun getBackupShownNextTime(): Long {
        return UserSharedPreferences.getUserSp()
            .getLong(SP_KEY_BACKUP_WINDOW_SHOWN_NEXT_TIME, 0L)
    }

    @JvmStatic
    fun getShowStartTime(): Long {
        return UserSharedPreferences.getUserSp()
            .getLong(SP_KEY_BACKUP_WINDOW_SHOW_START_TIME, 0L)
    }

    @JvmStatic
    fun setBackupShownNextTime(time: Long) {
        UserSharedPreferences.getUserSp()
            .edit()
            .putLong(SP_KEY_BACKUP_WINDOW_SHOWN_NEXT_TIME, time)
            .apply()
    }

    @JvmStatic
    fun setBackupShowStartTime(time: Long) {
        UserSharedPreferences.getUserSp()
            .edit()
            .putLong(SP_KEY_BACKUP_WINDOW_SHOW_START_TIME, time)
            .apply()
    }

    @JvmStatic
    fun shouldShowBackupWindow(): Boolean {
        val showBackupWindowStartTime = getShowStartTime()
        val backupWindowShownNextTime = getBackupShownNextTime()
        val currentTime = System.currentTimeMillis()
        // When the start time is unset (0), the difference is the whole epoch time, so this branch
        // returns true and clears both values again.
        val isOldFlow = currentTime - showBackupWindowStartTime > THIRTY_DAYS
        if (isOldFlow) {
            setBackupShownNextTime(0)
            setBackupShowStartTime(0)
            return true
        }
        // Example: with start at T and next at T+1 day, this is true at T+2 days and false at T+4
        // days, until 30 days have passed.
        return (currentTime >= backupWindowShownNextTime && currentTime - showBackupWindowStartTime < THREE_DAYS)
    }
}
