/*
 * Suspending wrapper that passes a shared-album member-list request to the album service and
 * returns its reply as is.
 */
package com.mivano.databox.photos.idl

import com.mivano.databox.photos.idl.model.album.SharedAlbumMemberRequest
import com.mivano.databox.photos.idl.model.album.SharedAlbumMemberResponse

suspend fun sharedAlbumMemberList(request: SharedAlbumMemberRequest): SharedAlbumMemberResponse {
    return AlbumRemoteRpc.ALBUM_SERVICE.sharedAlbumMemberList(request)
}
