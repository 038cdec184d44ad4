/*
 * Sends album update fields to the album service and returns the album info it replies with.
 */
package com.mivano.databox.photos.idl

import com.mivano.databox.photos.idl.model.AlbumInfoResponse
import com.mivano.databox.photos.idl.model.AlbumUpdateRequest

suspend fun updateAlbum(request: AlbumUpdateRequest): AlbumInfoResponse {
    return AlbumRemoteRpc.ALBUM_SERVICE.updateAlbum(request)
}
