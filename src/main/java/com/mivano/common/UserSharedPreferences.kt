/*
 * Keeps one SharedPreferences file per user id and caches each in ALL_USER_SP after its first use.
 */
package com.mivano.common

import android.content.Context
import android.content.SharedPreferences

import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.mivano.common.util.AppInfoUtil

/**
 * 根据userId存储的SharedPreferences–针对不同的账号区分
 */
object UserSharedPreferences {
    /**
     * 存在user信息的SharedPreferences集合
     */
    @JvmField
    val ALL_USER_SP: MutableMap<String, SharedPreferences> = mutableMapOf()

    /**
     * 返回当前账号对应的SharedPreferences
     */
    @JvmStatic
    fun getUserSp(): SharedPreferences {
        return getUserSp(AppInfoUtil.getUserId())
    }

    @JvmStatic
    fun getUserSp(userId: String): SharedPreferences {
        // Example: user id "42" maps to the file "user_sp_42", and later calls for "42" are served
        // from the map.
        return ALL_USER_SP[userId] ?: (ContextUtils.getContext()
            .getSharedPreferences("user_sp_${userId}", Context.MODE_PRIVATE)
            .also { ALL_USER_SP[userId] = it })
    }

    /**
     * Clears only the current user's values and writes asynchronously through apply. The cached
     * object stays in the map.
     */
    fun removeUserPrefs() {
        getUserSp().edit().clear().apply()
    }
}
