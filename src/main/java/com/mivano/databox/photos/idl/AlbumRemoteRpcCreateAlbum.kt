/*
 * Creates an album through the album service and returns the reply, which is typed as info for a
 * single album.
 */
package com.mivano.databox.photos.idl

import com.mivano.databox.photos.idl.model.AlbumCreateRequest
import com.mivano.databox.photos.idl.model.AlbumInfoResponse

suspend fun createAlbum(request: AlbumCreateRequest): AlbumInfoResponse =
    AlbumRemoteRpc.ALBUM_SERVICE.createAlbum(request)
