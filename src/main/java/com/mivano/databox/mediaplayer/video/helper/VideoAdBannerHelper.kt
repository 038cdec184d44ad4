package com.mivano.databox.mediaplayer.video.helper

import android.content.SharedPreferences

import com.mivano.common.UserSharedPreferences

import java.util.Calendar

object VideoAdBannerHelper {

    const val KEY_LAST_SHOWN_TIME = "last_shown_time"

    fun shouldShowAD(): Boolean {
        val preferences: SharedPreferences = UserSharedPreferences.getUserSp()
        val lastShownTime = preferences.getLong(KEY_LAST_SHOWN_TIME, 0L)

        // Checking also records the display, so only the first call per period returns true.
        if (!isToday(lastShownTime)) {
            // 如果上次显示不是今天，则更新时间并返回 true
            preferences.edit().putLong(KEY_LAST_SHOWN_TIME, System.currentTimeMillis()).apply()
            return true
        }

        return false
    }

    // 以当天 4 点为分界判断是否为今天
    fun isToday(time: Long): Boolean {
        val calendar = Calendar.getInstance().apply { timeInMillis = time }
        // The boundary is 04:00:00 on the current date, or on the day before while it is not yet
        // 4 a.m., keeping the current millisecond; a stored 0 is always before it.
        val today = Calendar.getInstance().apply {
            if (get(Calendar.HOUR_OF_DAY) < 4) add(Calendar.DAY_OF_MONTH, -1)
            set(Calendar.HOUR_OF_DAY, 4)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
        }
        return calendar.after(today) || calendar == today
    }
}
