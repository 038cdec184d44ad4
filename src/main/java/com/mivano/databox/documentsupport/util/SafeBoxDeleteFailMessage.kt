/*
 * Message settings block that sets a 1.2 line-spacing multiplier on the dialog text.
 */
package com.mivano.databox.documentsupport.util

import com.afollestad.materialdialogs.message.DialogMessageSettings

val SafeBoxDeleteFailMessage: (DialogMessageSettings) -> Unit = { settings: DialogMessageSettings ->
    settings.lineSpacing(1.2f)
}
