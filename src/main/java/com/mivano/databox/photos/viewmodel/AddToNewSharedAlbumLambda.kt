/*
 * Creates a new shared album under the given name, then asks the view model to add the chosen
 * photos to it. Failures show a toast, clear viewModel.isOperating and stop.
 */
package com.mivano.databox.photos.viewmodel

import com.mivano.common.exception.PanException
import com.mivano.databox.filecore.album.AlbumItemInterface
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.photos.R
import com.mivano.databox.photos.idl.AlbumRemoteRpc
import com.mivano.databox.photos.idl.model.AlbumCreateRequest

class AddToNewSharedAlbumLambda(
    private val name: String?,
    private val viewModel: AlbumListViewModel,
    private val photoList: List<AlbumItemInterface>,
    private val isCreator: Boolean
) : suspend () -> Unit{
    override suspend fun invoke() {
        val infoReq = AlbumCreateRequest().apply {
            name = this@AddToNewSharedAlbumLambda.name
        }
        val o = AlbumRemoteRpc.createSharedAlbum(infoReq)
        // isOperating is cleared on success too, before the photos are added.
        o.onSuccess {
            viewModel.isOperating = false
        }
        val t = o.exceptionOrNull()
        if (t != null) {
            // A PanException with a non-empty displayMessage shows that text. Any other error
            // shows the generic create-failure string.
            if (t is PanException) {
                if (!t.displayMessage.isNullOrEmpty()) {
                    CustomToast.showToast(t.displayMessage)
                } else {
                    CustomToast.showToast(R.string.album_details_create_fail)
                }
            } else {
                CustomToast.showToast(R.string.album_details_create_fail)
            }
            viewModel.isOperating = false
            return
        }
        val albumInfo = if (o.isFailure) null else o.getOrNull()
        val sharedAlbumId = albumInfo?.sharedAlbumId
        // A created album without a shared id ends the run, since there is no album to add photos
        // to.
        if (sharedAlbumId.isNullOrEmpty()) {
            viewModel.isOperating = false
            return
        }
        viewModel.addToSharedAlbum(sharedAlbumId, photoList, isCreator, albumInfo)
    }
}
