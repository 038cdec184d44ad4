/*
 * Keeps per-user fingerprint lock state in the shared preferences from the base class. The screen
 * lock is a presence flag holding a fixed value. The vault lock stores its value AES-encrypted
 * with a per-user key. getFingerKey creates that key lazily and saves it in the same preferences.
 * Setting and reading the vault lock both go through getFingerKey, so the saved key must stay in
 * place for earlier values to decrypt. Clearing the vault lock removes only the value, not the
 * key.
 */
package com.mivano.databox.account.auth

import androidx.core.content.edit
import com.mivano.common.util.encryption.AESUtil
import com.mivano.databox.account.authentication.FingerprintControl
import com.mivano.databox.library.AppContext

internal object UserAuthFingerprintManagerImpl : UserAuthBaseManager(), UserAuthFingerprintManager {
    private const val DEFAULT_FINGERPRINT_LOCKER_VALUE = "default_value"
    private const val KEY_FINGERPRINT_SCREEN_LOCKER = "key_fingerprint_screen_locker"
    private const val KEY_FINGERPRINT_VAULT_LOCKER = "key_fingerprint_vault_locker"
    private const val KEY_FINGERPRINT_VAULT_PASSWORD_KEY = "key_fingerprint_vault_password_key"

    /**
     * This counts as enabled even when the hardware is usable but no fingerprint is enrolled yet.
     */
    override fun enableLocker(): Boolean {
        val status = FingerprintControl.enableAuthenticate(AppContext.get())
        return (status == FingerprintControl.EnableStatus.ENABLE) || (status == FingerprintControl.EnableStatus.ENABLE_NONE_ENROLLED)
    }

    /**
     * Any non-empty stored string counts as set. The stored value itself is never compared.
     */
    override fun hasScreenLocker(): Boolean = !prefs.getString(
        getUserKey(KEY_FINGERPRINT_SCREEN_LOCKER), null,
    ).isNullOrEmpty()

    override fun setScreenLocker() {
        prefs.edit {
            putString(getUserKey(KEY_FINGERPRINT_SCREEN_LOCKER), DEFAULT_FINGERPRINT_LOCKER_VALUE)
        }
    }

    override fun clearScreenLocker() {
        prefs.edit {
            remove(getUserKey(KEY_FINGERPRINT_SCREEN_LOCKER))
        }
    }

    override fun hasVaultLocker(): Boolean = !prefs.getString(
        getUserKey(KEY_FINGERPRINT_VAULT_LOCKER), null,
    ).isNullOrEmpty()

    /**
     * On a user's first call, this also creates and saves the encryption key.
     */
    override fun setVaultLocker(value: String) {
        prefs.edit {
            putString(getUserKey(KEY_FINGERPRINT_VAULT_LOCKER), AESUtil.encrypt(value, getFingerKey()))
        }
    }

    override fun getVaultLocker(): String? {
        val locker = prefs.getString(getUserKey(KEY_FINGERPRINT_VAULT_LOCKER), null)
        // Returns null when nothing is stored. Otherwise it returns whatever AESUtil.decrypt
        // yields with the saved key.
        return locker?.let { AESUtil.decrypt(it, getFingerKey()) }
    }

    override fun clearVaultLocker() {
        prefs.edit {
            remove(getUserKey(KEY_FINGERPRINT_VAULT_LOCKER))
        }
    }

    private fun getFingerKey(): String {
        // Holds one preferences lookup that serves both the read and the possible write.
        val prefs = prefs
        val fingerKeyKey = getUserKey(KEY_FINGERPRINT_VAULT_PASSWORD_KEY)
        var fingerKey = prefs.getString(fingerKeyKey, null)
        // If the key is missing or empty, a key is taken from AESUtil.key and saved. Later calls
        // then return the stored key instead of reading AESUtil.key again.
        if (fingerKey.isNullOrEmpty()) {
            fingerKey = AESUtil.key
            prefs.edit {
                putString(fingerKeyKey, fingerKey)
            }
        }
        return fingerKey
    }
}
