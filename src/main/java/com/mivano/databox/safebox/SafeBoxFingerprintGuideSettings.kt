/*
 * Dialog message settings that apply a 1.2 line spacing to the fingerprint guide text.
 */
package com.mivano.databox.safebox

import com.afollestad.materialdialogs.message.DialogMessageSettings

object SafeBoxFingerprintGuideSettings : (DialogMessageSettings) -> Unit {
    override fun invoke(it: DialogMessageSettings) {
        it.lineSpacing(1.2F)
    }

}
