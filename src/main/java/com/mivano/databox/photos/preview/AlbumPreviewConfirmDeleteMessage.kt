/*
 * MaterialDialogs message-settings block that sets the dialog message's line spacing to 1.2.
 */
package com.mivano.databox.photos.preview

import com.afollestad.materialdialogs.message.DialogMessageSettings

internal object AlbumPreviewConfirmDeleteMessage :
    (DialogMessageSettings) -> Unit {
    override fun invoke(settings: DialogMessageSettings) {
        settings.lineSpacing(1.2f)
    }
}
