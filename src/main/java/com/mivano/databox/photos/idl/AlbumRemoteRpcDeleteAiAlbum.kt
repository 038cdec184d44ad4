/*
 * Deletes an AI album by passing the request straight to the album service.
 */
package com.mivano.databox.photos.idl

import com.mivano.common.network.EmptyResponse
import com.mivano.databox.photos.idl.model.aialbum.AiAlbumDeleteRequest

/**
 * 删除 Ai 相册。
 */
internal suspend fun deleteAiAlbum(request: AiAlbumDeleteRequest): EmptyResponse {
    // The service's EmptyResponse is returned unchanged.
    return AlbumRemoteRpc.ALBUM_SERVICE.deleteAiAlbum(request)
}
