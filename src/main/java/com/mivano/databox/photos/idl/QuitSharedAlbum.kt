/*
 * Forwards a quit-shared-album request, built with the invite request type, to the album service
 * and returns an empty response.
 */
package com.mivano.databox.photos.idl

import com.mivano.common.network.EmptyResponse
import com.mivano.databox.photos.idl.model.album.SharedAlbumInviteRequest

suspend fun sharedAlbumMemberQuit(request: SharedAlbumInviteRequest): EmptyResponse {
    return AlbumRemoteRpc.ALBUM_SERVICE.sharedAlbumMemberQuit(request)
}
