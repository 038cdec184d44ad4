/*
 * Message settings block that sets dialog message line spacing to 1.2f.
 */
package com.mivano.databox

import com.afollestad.materialdialogs.message.DialogMessageSettings

val LineSpacingMessageSettings: DialogMessageSettings.() -> Unit = {
    lineSpacing(1.2f)
}
