/*
 * Saves the album tab summary response as JSON in SharedPreferences and reads it back, one
 * preferences file per user. Both prefs and the file name are rebuilt from the current user id on
 * every access, so each call reads or writes the cache of whichever user is current at that
 * moment.
 */
package com.mivano.databox.photos.design.cache

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences

import com.alibaba.doraemon.utils.StringUtils
import com.mivano.common.util.AppInfoUtil
import com.mivano.databox.library.AppContext
import com.mivano.databox.photos.idl.model.ListAlbumTabMainFeaturesResponse
import com.google.gson.Gson

/**
 * 相册数据的本地缓存，按用户区分.
 */
object AlbumCache {
    const val ALBUM_SUMMARY_KEY = "album_summary_key"
    const val SHARED_PREFERENCES_BASE_NAME = "yunpan_album_cache_"
    val prefs: SharedPreferences
        get() = AppContext.get().getSharedPreferences(userSpFileName, Context.MODE_PRIVATE)

    // 用户级 缓存
    val userSpFileName: String
        get() = StringUtils.getAppendString(SHARED_PREFERENCES_BASE_NAME, AppInfoUtil.getUserId(), ".sp")

    @SuppressLint("CommitPrefEdits")
    fun cacheSummaryResponse(resp: ListAlbumTabMainFeaturesResponse) {
        val respStr = Gson().toJson(resp)
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so the caller is not blocked.
        prefs.edit().putString(ALBUM_SUMMARY_KEY, respStr).apply()
    }

    fun getCachedSummaryResponse(): ListAlbumTabMainFeaturesResponse? {
        // Returns null when no summary has been cached yet for the current user.
        val respStr = prefs.getString(ALBUM_SUMMARY_KEY, null) ?: return null
        return Gson().fromJson(respStr, ListAlbumTabMainFeaturesResponse::class.java)
    }
}
