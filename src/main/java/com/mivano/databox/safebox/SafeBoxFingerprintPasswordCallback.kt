/*
 * Fingerprint result callback: on success it stores the safe box password as the vault locker, and
 * on failure it does nothing.
 */
package com.mivano.databox.safebox

import com.mivano.databox.account.auth.UserAuthManager

class SafeBoxFingerprintPasswordCallback(private val safeBoxPassword: String) : (Boolean) -> Unit {
    override fun invoke(status: Boolean) {
        if (status) {
            UserAuthManager.getUserAuthFingerprintManager().setVaultLocker(safeBoxPassword)
        }
    }

}
