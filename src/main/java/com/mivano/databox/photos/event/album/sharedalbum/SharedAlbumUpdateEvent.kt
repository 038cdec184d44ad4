/*
 * Holds one shared album info response in a read-only constructor property.
 */
package com.mivano.databox.photos.event.album.sharedalbum

import com.mivano.databox.photos.idl.model.album.ShareAlbumInfoResponse

class SharedAlbumUpdateEvent(
        val album: ShareAlbumInfoResponse
)
