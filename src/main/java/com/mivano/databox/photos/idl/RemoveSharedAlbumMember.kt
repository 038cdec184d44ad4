/*
 * Forwards a shared-album member-removal request to the album service; the caller gets back only
 * an empty response.
 */
package com.mivano.databox.photos.idl

import com.mivano.common.network.EmptyResponse
import com.mivano.databox.photos.idl.model.album.SharedAlbumMemberRemoveRequest

suspend fun sharedAlbumMemberRemove(request: SharedAlbumMemberRemoveRequest): EmptyResponse {
    return AlbumRemoteRpc.ALBUM_SERVICE.sharedAlbumMemberRemove(request)
}
