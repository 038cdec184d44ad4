/*
 * A reusable dialog-message callback that sets the message text's line spacing to 1.2.
 */
package com.mivano.databox.filepages.document.base

import com.afollestad.materialdialogs.message.DialogMessageSettings

object BaseFileListLineSpacingAction : (DialogMessageSettings) -> Unit {
    override fun invoke(settings: DialogMessageSettings) {
        settings.lineSpacing(1.2f)
    }
}
