/*
 * Deletes an album through the album service.
 */
package com.mivano.databox.photos.idl

import com.mivano.databox.photos.idl.model.AlbumSelfRequest

/**
 * 删除相簿
 */
internal suspend fun deleteAlbum(request: AlbumSelfRequest): Unit {
    // Any value the service returns is discarded.
    AlbumRemoteRpc.ALBUM_SERVICE.deleteAlbum(request)
}
