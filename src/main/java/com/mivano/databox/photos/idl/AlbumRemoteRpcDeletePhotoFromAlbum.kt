/*
 * Removes a photo from an album through the album service.
 */
package com.mivano.databox.photos.idl

import com.mivano.databox.photos.idl.model.AlbumPhotoRequest

/**
 * 把照片从相簿中移除
 */
internal suspend fun deletePhotoFromAlbum(request: AlbumPhotoRequest): Unit {
    // The service's return value is ignored.
    AlbumRemoteRpc.ALBUM_SERVICE.deletePhotoFromAlbum(request)
}
