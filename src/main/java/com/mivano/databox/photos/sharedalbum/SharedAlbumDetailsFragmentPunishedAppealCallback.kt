/*
 * Dialog callback that opens the Flutter page "album_appeal_page" with the album id as its only
 * parameter, then dismisses the dialog.
 */
package com.mivano.databox.photos.sharedalbum

import com.afollestad.materialdialogs.MaterialDialog
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi

class SharedAlbumDetailsFragmentPunishedAppealCallback(private val albumId: String?, private val albumFragment: SharedAlbumDetailsFragment): (MaterialDialog?) -> Unit {
    override fun invoke(dialog: MaterialDialog?) {
        // A null album id is sent as an empty string, so the map never holds null.
        val params = mapOf(
            "sharedAlbumId" to (albumId ?: "")
        )
        // With no MainModuleApi instance nothing opens, yet the dialog below still closes.
        MainModuleApi.getInstance()?.openFlutterPage(albumFragment.context, "album_appeal_page", params)
        dialog?.dismiss()
    }

}
