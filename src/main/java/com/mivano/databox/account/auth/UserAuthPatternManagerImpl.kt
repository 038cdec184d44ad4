/*
 * Provides a pattern lock that is always enabled and keeps the user's pattern encrypted in
 * preferences under a per-user key. Writing encrypts with a per-user locker key and reading
 * decrypts with the same key. Clearing removes only the stored pattern; the locker key stays, so a
 * later pattern reuses it.
 */
package com.mivano.databox.account.auth

import com.mivano.common.util.encryption.AESUtil

internal object UserAuthPatternManagerImpl : UserAuthBaseManager(), UserAuthPatternManager {

    const val KEY_PATTERN_SCREEN_LOCKER = "key_pattern_screen_locker"
    const val KEY_PATTERN_LOCKER_KEY = "key_pattern_locker_key"

    override fun enableLocker(): Boolean {
        return true
    }

    override fun hasScreenLocker(): Boolean {
        val locker = prefs.getString(getUserKey(KEY_PATTERN_SCREEN_LOCKER), null)
        // An empty stored string counts as no locker, the same as a missing one.
        return !locker.isNullOrEmpty()
    }

    override fun setScreenLocker(value: String) {
        prefs.edit().run {
            putString(getUserKey(KEY_PATTERN_SCREEN_LOCKER), AESUtil.encrypt(value, getPatternLockerKey()))
            apply()
        }
    }

    override fun getScreenLocker(): String? {
        val screenLocker = prefs.getString(getUserKey(KEY_PATTERN_SCREEN_LOCKER), null)
        // Returns null when nothing is stored; otherwise it decrypts the stored text.
        return screenLocker?.let { AESUtil.decrypt(it, getPatternLockerKey()) }
    }

    override fun clearScreenLocker() {
        prefs.edit().run {
            remove(getUserKey(KEY_PATTERN_SCREEN_LOCKER))
            apply()
        }
    }

    // Creates and stores a per-user key on first use
    private fun getPatternLockerKey(): String {
        val userKey = getUserKey(KEY_PATTERN_LOCKER_KEY)
        var lockerKey = prefs.getString(userKey, null)
        // An empty stored key is treated as missing and replaced.
        if (lockerKey.isNullOrEmpty()) {
            // The value read from AESUtil.key is saved, so later encrypt and decrypt calls use the
            // same key.
            lockerKey = AESUtil.key
            prefs.edit().run {
                putString(userKey, lockerKey)
                apply()
            }
        }
        return lockerKey
    }
}
