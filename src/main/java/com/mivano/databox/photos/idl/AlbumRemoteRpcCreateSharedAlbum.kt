/*
 * Sends a shared-album creation request to the album service in one suspending call.
 */
package com.mivano.databox.photos.idl

import com.mivano.databox.photos.idl.model.AlbumCreateRequest
import com.mivano.databox.photos.idl.model.sharedalbum.SharedAlbum

/**
 * 创建共享相簿
 */
internal suspend fun createSharedAlbum(request: AlbumCreateRequest): SharedAlbum? {
    // A null result from the service is passed straight back to the caller.
    return AlbumRemoteRpc.ALBUM_SERVICE.createSharedAlbum(request)
}
