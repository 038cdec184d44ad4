/*
 * Keeps the two scene flags in preferences under keys built by getUserKey, so each read returns
 * what the matching update last wrote. The app-launch flag is stored as a string so that a
 * never-written key can be told apart from false.
 */
package com.mivano.databox.account.auth

import androidx.core.content.edit

object UserAuthSceneManagerImpl : UserAuthBaseManager(), UserAuthSceneManager {

    const val KEY_LAUNCH_APP_NEED_USER_AUTH = "key_launch_app_need_user_auth"
    const val KEY_LAUNCH_BACKUP_TAB_NEED_USER_AUTH = "key_launch_backup_tab_need_user_auth"
    const val VALUE_TRUE = "true"
    const val VALUE_FALSE = "false"

    override fun isAppLaunchNeedUserAuth(): Boolean? {
        // A missing or empty value returns null, meaning no choice has been recorded. Any stored
        // value other than "true" reads as false.
        val tagVal = prefs.getString(getUserKey(KEY_LAUNCH_APP_NEED_USER_AUTH), null)
        if (tagVal.isNullOrEmpty()) {
            return null
        }

        return tagVal == VALUE_TRUE
    }

    override fun updateAppLaunchUserAuth(value: Boolean) {
        val tagVal = if (value) VALUE_TRUE else VALUE_FALSE
        prefs.edit {
            putString(getUserKey(KEY_LAUNCH_APP_NEED_USER_AUTH), tagVal)
        }
    }

    override fun isBackupTabLaunchNeedUserAuth(): Boolean {
        // Reads false while the key is unset.
        return prefs.getBoolean(getUserKey(KEY_LAUNCH_BACKUP_TAB_NEED_USER_AUTH), false)
    }

    override fun updateBackupTabLaunchUserAuth(value: Boolean) {
        prefs.edit {
            putBoolean(getUserKey(KEY_LAUNCH_BACKUP_TAB_NEED_USER_AUTH), value)
        }
    }

}
