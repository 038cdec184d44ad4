/*
 * Holds one request and, when invoked from a coroutine, passes it to
 * ALBUM_SERVICE.deleteSharedAlbum and returns the result.
 */
package com.mivano.databox.photos.idl

import com.mivano.databox.photos.idl.model.album.SharedAlbumInfoRequest

class DeleteSharedAlbumCall(private val request: SharedAlbumInfoRequest) {
    suspend operator fun invoke() = AlbumRemoteRpc.ALBUM_SERVICE.deleteSharedAlbum(request)
}
