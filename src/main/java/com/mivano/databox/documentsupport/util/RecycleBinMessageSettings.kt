/*
 * Supplies a message-settings lambda that sets dialog message line spacing to 1.2.
 */
package com.mivano.databox.documentsupport.util

import com.afollestad.materialdialogs.message.DialogMessageSettings

val RecycleBinMessageSettings: (DialogMessageSettings.() -> Unit) = {
    lineSpacing(1.2f)
}
