/*
 * Suspending wrapper that forwards a shared-album invite request to the album service and returns
 * its reply unchanged.
 */
package com.mivano.databox.photos.idl

import com.mivano.databox.photos.idl.model.album.SharedAlbumInviteRequest
import com.mivano.databox.photos.idl.model.album.SharedAlbumInviteResponse

suspend fun sharedAlbumMemberInvite(request: SharedAlbumInviteRequest): SharedAlbumInviteResponse {
    return AlbumRemoteRpc.ALBUM_SERVICE.sharedAlbumMemberInvite(request)
}
