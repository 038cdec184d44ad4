/*
 * Picks the pattern and fingerprint lock implementations from remote config flags, falling back to
 * default-only objects when a flag is off, and combines them to decide whether a screen lock
 * applies to a launch scene. Each choice is made once, on first use. The app-launch decision is
 * seeded from the current locker state on first query and then stored through the scene manager. A
 * per-user guide flag lives in a private preferences file under keys prefixed with the user id.
 */
package com.mivano.databox.account.auth

import android.content.Context
import android.content.SharedPreferences
import com.alibaba.doraemon.utils.StringUtils
import com.mivano.common.config.orange.OrangeCenter
import com.mivano.common.util.AppInfoUtil
import com.mivano.databox.library.AppContext

object UserAuthManager {

    const val PREFERENCES_NAME = "yunpan_user_auth.sp"
    const val KEY_IS_GUIDE_SAFE_LOCK_SETTING = "key_is_guide_safe_lock_setting"
    const val APP_LAUNCH_SCENE = "app_launch_scene"
    const val BACKUP_TAB_LAUNCH_SCENE = "backup_tab_launch_scene"

    // Fallbacks that only use the interface defaults, used when the feature is switched off by config
    private val mockUserAuthPatternManager = object : UserAuthPatternManager {}
    private val mockUserAuthFingerprintManager = object : UserAuthFingerprintManager {}

    /**
     * Evaluated once on first access, so a config change only takes effect in a new process.
     */
    private val currentUserAuthPatternManager: UserAuthPatternManager by lazy {
        if (OrangeCenter.getBoolean("user_auth_configs", "pattern_enable")) {
            UserAuthPatternManagerImpl
        } else {
            mockUserAuthPatternManager
        }
    }

    private val currentUserAuthFingerprintManager: UserAuthFingerprintManager by lazy {
        if (OrangeCenter.getBoolean("user_auth_configs", "fingerprint_enable")) {
            UserAuthFingerprintManagerImpl
        } else {
            mockUserAuthFingerprintManager
        }
    }

    private val currentUserAuthSceneManager: UserAuthSceneManagerImpl by lazy { UserAuthSceneManagerImpl }

    /**
     * Looked up on every access; all users share this file and are kept apart by the per-user keys
     * from getUserKey.
     */
    private val prefs: SharedPreferences
        get() = AppContext.get().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    /**
     * Builds the per-user key from the current user id, an underscore and the given key.
     */
    private fun getUserKey(key: String): String {
        return StringUtils.getAppendString(AppInfoUtil.getUserId(), "_", key)
    }

    @JvmStatic
    fun getUserAuthPatternManager(): UserAuthPatternManager {
        return currentUserAuthPatternManager
    }

    @JvmStatic
    fun getUserAuthFingerprintManager(): UserAuthFingerprintManager {
        return currentUserAuthFingerprintManager
    }

    @JvmStatic
    fun getUserAuthSceneManager(): UserAuthSceneManager {
        return currentUserAuthSceneManager
    }

    @JvmStatic
    fun isScreenLockerWorking(): Boolean {
        // True when either lock type is enabled and has a stored locker; the default fallbacks
        // return false for both checks, so a type switched off by config never counts.
        return (currentUserAuthPatternManager.enableLocker() && currentUserAuthPatternManager.hasScreenLocker()) ||
                currentUserAuthFingerprintManager.enableLocker() && currentUserAuthFingerprintManager.hasScreenLocker()
    }

    @JvmStatic
    fun enableScreenLockerByScene(scene: String): Boolean {
        return when (scene) {
            APP_LAUNCH_SCENE -> {
                // When no value is stored yet, it is seeded from the current locker state; once a
                // value is set, it is returned as is, even if the locker changes later.
                if (currentUserAuthSceneManager.isAppLaunchNeedUserAuth() == null) {
                    currentUserAuthSceneManager.updateAppLaunchUserAuth(isScreenLockerWorking())
                }
                // Falls back to false if the scene manager still reports null after the update.
                currentUserAuthSceneManager.isAppLaunchNeedUserAuth() ?: false
            }
            // The backup tab reads the scene manager's value directly with no seeding; any other
            // scene name yields false.
            BACKUP_TAB_LAUNCH_SCENE -> currentUserAuthSceneManager.isBackupTabLaunchNeedUserAuth()
            else -> false
        }
    }

    @JvmStatic
    fun isGuideSafeLockSettingPage(): Boolean {
        // Defaults to false when the flag was never set for this user.
        return prefs.getBoolean(getUserKey(KEY_IS_GUIDE_SAFE_LOCK_SETTING), false)
    }

    @JvmStatic
    fun setGuideSafeLockSettingStatus(isGuide: Boolean) {
        val editor = prefs.edit()
        editor.putBoolean(getUserKey(KEY_IS_GUIDE_SAFE_LOCK_SETTING), isGuide)
        // apply makes the value visible to reads at once but writes to disk in the background, so
        // it can be lost if the process dies first.
        editor.apply()
    }
}
