/*
 * Forwards an empty request to the album service and returns its albums info reply unchanged.
 */
package com.mivano.databox.photos.idl

import com.mivano.common.network.EmptyRequest
import com.mivano.databox.photos.idl.model.AlbumsInfoResponse

suspend fun albumsInfo(request: EmptyRequest): AlbumsInfoResponse =
    AlbumRemoteRpc.ALBUM_SERVICE.albumsInfo(request)
