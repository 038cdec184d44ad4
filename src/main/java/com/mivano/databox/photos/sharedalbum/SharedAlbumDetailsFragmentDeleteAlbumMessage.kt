/*
 * Sets the line spacing multiplier of a MaterialDialog message to 1.2 and changes nothing else.
 */
package com.mivano.databox.photos.sharedalbum

import com.afollestad.materialdialogs.message.DialogMessageSettings

object SharedAlbumDetailsFragmentDeleteAlbumMessage: (DialogMessageSettings) -> Unit {
    override fun invoke(it: DialogMessageSettings) {
        it.lineSpacing(1.2f)
    }

}
