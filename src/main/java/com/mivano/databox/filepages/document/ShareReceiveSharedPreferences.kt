/*
 * Saves, in the user's shared preferences, the last drive id used for receiving shares and one
 * save folder id per drive, with "root" as the fallback folder. saveShareReceivePathId writes both
 * values, and the load methods read them back.
 */
package com.mivano.databox.filepages.document

import com.mivano.common.UserSharedPreferences

object ShareReceiveSharedPreferences {

    const val SP_KEY_SHARE_RECEIVE_AND_MOVE_DRIVE_ID = "share_receive_and_move_drive_id"
    const val SP_KEY_SHARE_RECEIVE_AND_MOVE_SAVE_PATH_ID = "share_receive_and_move_save_path_id"

    @JvmStatic
    fun loadNullableShareReceiveDriveId(): String? {
        return UserSharedPreferences.getUserSp().getString(SP_KEY_SHARE_RECEIVE_AND_MOVE_DRIVE_ID, null)
    }

    @JvmStatic
    fun loadShareReceivePathId(driveId: String): String {
        val savePathId =
            UserSharedPreferences.getUserSp().getString(getShareReceiveSpKeyByDriveId(driveId), null)
        // An empty saved id counts as missing and also gives "root". The nullable variant below
        // returns the saved value as it is.
        if (savePathId.isNullOrEmpty()) {
            return "root"
        }
        return savePathId
    }

    @JvmStatic
    fun loadNullableShareReceivePathId(driveId: String): String? {
        return UserSharedPreferences.getUserSp().getString(getShareReceiveSpKeyByDriveId(driveId), null)
    }

    @JvmStatic
    fun saveShareReceivePathId(driveId: String?, folderId: String?) {
        // Nothing is saved if either id is null or empty, so a drive id is never stored without
        // its folder.
        if (driveId.isNullOrEmpty() || folderId.isNullOrEmpty()) {
            return
        }
        UserSharedPreferences.getUserSp().edit().putString(SP_KEY_SHARE_RECEIVE_AND_MOVE_DRIVE_ID, driveId).apply()
        UserSharedPreferences.getUserSp().edit().putString(getShareReceiveSpKeyByDriveId(driveId), folderId).apply()
    }

    /**
     * For example, drive id "d1" gives the key "d1share_receive_and_move_save_path_id".
     */
    fun getShareReceiveSpKeyByDriveId(driveId: String) = driveId + SP_KEY_SHARE_RECEIVE_AND_MOVE_SAVE_PATH_ID

    @JvmStatic
    fun getDefaultShareReceivePathId() = "root"
}
