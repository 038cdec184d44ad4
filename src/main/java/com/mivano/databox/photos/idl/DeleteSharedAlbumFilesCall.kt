/*
 * Invoking the object from a coroutine sends its stored request to
 * ALBUM_SERVICE.deleteSharedAlbumFiles and returns that result.
 */
package com.mivano.databox.photos.idl

import com.mivano.databox.photos.idl.model.album.DeleteSharedAlbumFilesRequest

class DeleteSharedAlbumFilesCall(private val request: DeleteSharedAlbumFilesRequest) {
    suspend operator fun invoke() = AlbumRemoteRpc.ALBUM_SERVICE.deleteSharedAlbumFiles(request)
}
