/*
 * Dialog callback that only dismisses the dialog it receives; a null dialog is ignored.
 */
package com.mivano.databox.photos.sharedalbum

import com.afollestad.materialdialogs.MaterialDialog

object SharedAlbumDetailsFragmentPunishedCancelCallback: (MaterialDialog?) -> Unit {
    override fun invoke(dialog: MaterialDialog?) {
        dialog?.dismiss()

    }

}
