/*
 * Copies files into an album through the album service, passing the share token before the
 * request; the reply is typed as an async task share response.
 */
package com.mivano.databox.photos.idl

import com.mivano.databox.photos.idl.model.CopyFileToAlbumRequest
import com.mivano.databox.photos.idl.model.GetAsyncTaskShareResponse

suspend fun copyFileToAlbum(
    shareToken: String,
    request: CopyFileToAlbumRequest
): GetAsyncTaskShareResponse = AlbumRemoteRpc.ALBUM_SERVICE.copyFileToAlbum(
    shareToken,
    request
)
