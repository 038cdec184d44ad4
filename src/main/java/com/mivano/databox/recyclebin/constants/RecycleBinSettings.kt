/*
 * Stores in user settings the last time the user chose not to be reminded to clear the recycle
 * bin; an unset value reads as 0.
 */
package com.mivano.databox.recyclebin.constants

import com.mivano.common.config.settting.UserSettings

object RecycleBinSettings {

    /**
     * The getter and setter below both use this key, so values saved earlier are found only while
     * it stays unchanged.
     */
    const val PREF_KEY_LAST_RECOVERY_CLEAR_USER_NOT_REMIND_DATE = "key_last_recovery_clear_user_not_remind_date"

    /** 从最后不再提醒用户清空回收站的日期*/
    var lastRecoveryClearUserNotRemindDate: Long
        get() = UserSettings.getLongValue(PREF_KEY_LAST_RECOVERY_CLEAR_USER_NOT_REMIND_DATE, 0L)
        set(date) = UserSettings.putLongValue(PREF_KEY_LAST_RECOVERY_CLEAR_USER_NOT_REMIND_DATE, date)

}
