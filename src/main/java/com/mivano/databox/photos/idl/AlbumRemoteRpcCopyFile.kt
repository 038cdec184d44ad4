/*
 * Wraps the album service's shared-album copy call under the shorter name copyFile and passes the
 * request through unchanged.
 */
package com.mivano.databox.photos.idl

import com.mivano.databox.photos.idl.model.album.CopyFileRequest
import com.mivano.databox.photos.idl.model.album.CopyFileResponse

suspend fun copyFile(copyFileRequest: CopyFileRequest): CopyFileResponse =
    AlbumRemoteRpc.ALBUM_SERVICE.copyFileToSharedAlbum(copyFileRequest)
