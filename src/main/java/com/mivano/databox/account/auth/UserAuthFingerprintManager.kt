/*
 * Fingerprint lock settings with no-op defaults, so any lock that is not overridden reports as
 * off.
 */
package com.mivano.databox.account.auth

interface UserAuthFingerprintManager {
    fun enableLocker(): Boolean = false

    fun hasScreenLocker(): Boolean = false

    fun setScreenLocker() {}

    fun clearScreenLocker() {}

    fun hasVaultLocker(): Boolean = false

    fun setVaultLocker(value: String) {}

    fun getVaultLocker(): String? = null

    fun clearVaultLocker() {}
}
