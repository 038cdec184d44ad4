/*
 * Forwards an update to AlbumRemoteRpc.ALBUM_SERVICE, widening the non-null response type to
 * nullable.
 */
package com.mivano.databox.photos.idl

import com.mivano.databox.photos.idl.model.album.UpdateSharedAlbumRequest
import com.mivano.databox.photos.idl.model.album.UpdateSharedAlbumResponse

suspend fun updateSharedAlbumRpc(request: UpdateSharedAlbumRequest): UpdateSharedAlbumResponse? {
    return AlbumRemoteRpc.ALBUM_SERVICE.updateSharedAlbum(request)
}
