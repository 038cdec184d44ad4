/*
 * Applies the same 1.2 line-spacing multiplier as SafeBoxDeleteFailMessage to the dialog message
 * settings.
 */
package com.mivano.databox.documentsupport.util

import com.afollestad.materialdialogs.message.DialogMessageSettings

val SafeBoxDeleteSuccessMessage: (DialogMessageSettings) -> Unit = { it: DialogMessageSettings ->
    it.lineSpacing(1.2f)
}
