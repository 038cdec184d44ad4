/*
 * Sets the delete dialog's message line spacing to 1.2, the same value the fail variant uses.
 */
package com.mivano.databox.documentsupport.util

import com.afollestad.materialdialogs.message.DialogMessageSettings

object DeleteDialogSuccessMessageSettings : (DialogMessageSettings) -> Unit {
    override operator fun invoke(dialogMessageSettings: DialogMessageSettings) {
        dialogMessageSettings.lineSpacing(1.2f)
    }
}
