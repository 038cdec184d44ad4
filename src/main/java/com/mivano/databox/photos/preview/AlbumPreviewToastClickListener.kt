/*
 * Click listener for a CustomToastPopupWindow that opens the details of the album carried by an
 * AlbumPhotoAddedEvent in the preview activity.
 */
package com.mivano.databox.photos.preview

import com.mivano.databox.photos.event.album.manualalbum.AlbumPhotoAddedEvent
import com.mivano.databox.uikit.widgets.CustomToastPopupWindow

internal class AlbumPreviewToastClickListener(
    private val activity: AlbumPreviewActivity,
    private val event: AlbumPhotoAddedEvent,
) : CustomToastPopupWindow.OnToastClickListener {
    override fun onClick(popupWindow: CustomToastPopupWindow): Boolean {
        activity.openAlbumDetails(event.album)
        // Returns false; how the popup treats this result is decided by CustomToastPopupWindow.
        return false
    }
}
