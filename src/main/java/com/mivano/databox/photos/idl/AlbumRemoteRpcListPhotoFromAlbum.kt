/*
 * Extends AlbumRemoteRpc with a suspending call that lists the photos in an album.
 */
package com.mivano.databox.photos.idl

import com.mivano.databox.photos.idl.model.AlbumListPhotoRequest
import com.mivano.databox.photos.idl.model.AlbumPhotoListResponse

/**
 * @title 获取相册中的图片列表
 */
suspend fun AlbumRemoteRpc.listPhotoFromAlbum(request:AlbumListPhotoRequest):AlbumPhotoListResponse{
    // Passes the request straight to ALBUM_SERVICE and returns its result.
    return ALBUM_SERVICE.listPhotoFromAlbum(request)
}
