/*
 * Extends AlbumRemoteRpc with a suspending call that marks one shared album as read.
 */
package com.mivano.databox.photos.idl

import com.mivano.common.network.EmptyResponse
import com.mivano.databox.photos.idl.model.album.SharedAlbumInfoRequest

/**
 * 标记相册已读
 */
suspend fun AlbumRemoteRpc.markAsRead(request: SharedAlbumInfoRequest): EmptyResponse{
    // Routes markAsRead to ALBUM_SERVICE.markSpecifyAlbumRead and returns its EmptyResponse.
    return ALBUM_SERVICE.markSpecifyAlbumRead(request)
}
