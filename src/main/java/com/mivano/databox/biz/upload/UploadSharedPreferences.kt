/*
 * Keeps the upload destination folder id in the per-user preferences, with "root" as the default
 * when nothing is saved.
 */
package com.mivano.databox.biz.upload

import com.mivano.common.UserSharedPreferences

object UploadSharedPreferences {

    // key
    const val SP_KEY_UPLOAD_PATH_ID = "upload_path_id"

    /**
     * 获得上次选择存储路径fileId
     */
    fun loadUploadPathId(): String {
        val savedPathId = UserSharedPreferences
                .getUserSp()
                .getString(SP_KEY_UPLOAD_PATH_ID, null)
        // Falls back to the default root id when no value has been saved yet.
        return savedPathId ?: getDefaultUploadPathId()
    }

    fun saveUploadPathId(folderId: String) {
        UserSharedPreferences
                .getUserSp()
                .edit()
                .putString(SP_KEY_UPLOAD_PATH_ID, folderId)
                .apply()
    }

    /**
     * 获得存储路径默认fileId
     */
    fun getDefaultUploadPathId() = "root"
}
