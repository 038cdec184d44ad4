/*
 * Keeps a search history for each user and each app as one comma-joined string in a private
 * SharedPreferences file. Each key joins the user id, the key name and the app name, which is
 * looked up by using the app id as a string resource id. Saving reads the current list, puts the
 * new term first, drops older copies of it and trims the list to ten before writing it back.
 */
package com.mivano.databox.searchpages

import android.content.Context
import android.content.SharedPreferences
import com.mivano.common.util.AppInfoUtil
import com.mivano.common.util.join
import com.mivano.databox.library.AppContext
import kotlin.math.min

/**
 * desc: 搜索历史的存储管理
 *
 */
object SearchHistoryManger {

    const val SHARED_PREFERENCES_NAME = "yunpan_search_history.sp"
    const val KEY_SEARCH_HISTORY = "key_search_history"
    const val SEARCH_HISTORY_MAX_LIMIT = 10 // 搜索上限
    const val SEARCH_HISTORY_CONTEXT_DELIMITERS = "," // 历史记录间的分隔符

    /**
     * 获取 app 的搜索历史
     */
    fun getAppSearchHistoryList(appId: Int): List<String> {
        // A zero or negative app id returns an empty list without reading preferences.
        if (appId <= 0) return emptyList()
        val userAppKey = getUserAppKey(appId, KEY_SEARCH_HISTORY)
        val historyListStr = getPrefs().getString(userAppKey, null)
        if (historyListStr.isNullOrEmpty()) return emptyList()
        return historyListStr.split(SEARCH_HISTORY_CONTEXT_DELIMITERS)
    }

    /**
     * 清空 app 内的搜索历史
     */
    fun clearAppSearchHistory(appId: Int) {
        if (appId <= 0) return
        val userAppKey = getUserAppKey(appId, KEY_SEARCH_HISTORY)
        // apply() commits the change to memory at once and writes it to disk in the background.
        getPrefs().edit().remove(userAppKey).apply()
    }

    /**
     * 存储 app 内的搜索历史
     */
    fun saveAppSearchHistory(appId: Int, inertValue: String): Boolean {
        if (appId <= 0 || inertValue.isEmpty()) return false
        val userAppKey = getUserAppKey(appId, KEY_SEARCH_HISTORY)

        val historyList = getAppSearchHistoryList(appId).toMutableList()

        val newHistoryList = if (historyList.isEmpty()) {
            listOf(inertValue)
        } else {
            // For example, history [a, b, c] with "b" saved becomes [b, a, c].
            val spaceRemover = historyList.filter { it != inertValue }.toMutableList().apply { add(0, inertValue) }
            // A list of 11 after the insert is cut to its first 10, so the oldest entry at the end
            // is lost.
            spaceRemover.slice(0 until min(SEARCH_HISTORY_MAX_LIMIT, spaceRemover.size))
        }

        getPrefs().edit().putString(userAppKey, newHistoryList.join(SEARCH_HISTORY_CONTEXT_DELIMITERS)).apply()
        return true
    }

    fun getPrefs(): SharedPreferences {
        return AppContext.get().applicationContext.getSharedPreferences(SHARED_PREFERENCES_NAME,
                Context.MODE_PRIVATE)
    }

    /**
     * Because appNameResId goes to getString, an id that is not a string resource throws
     * Resources.NotFoundException.
     */
    fun getUserAppKey(appNameResId: Int, key: String): String {
        val appName = AppContext.get().getString(appNameResId)
        val userId = AppInfoUtil.getUserId()
        return "${userId}_${key}_$appName"
    }
}
