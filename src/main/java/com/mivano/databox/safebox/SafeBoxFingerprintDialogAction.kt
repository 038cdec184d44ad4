/*
 * Dialog button action that starts the safe box fingerprint prompt. It hands the password to a
 * callback that stores it only when authentication succeeds.
 */
package com.mivano.databox.safebox

import com.afollestad.materialdialogs.MaterialDialog
import com.mivano.databox.account.authentication.FingerprintControl

class SafeBoxFingerprintDialogAction(private val safeBoxActivity: SafeBoxActivity, private val safeBoxPassword: String) : (MaterialDialog) -> Unit {
    override fun invoke(it: MaterialDialog) {
        FingerprintControl.authenticateWithSafeBoxConfirm(safeBoxActivity, safeBoxActivity.getString(R.string.close),
                SafeBoxFingerprintPasswordCallback(safeBoxPassword))
    }

}
