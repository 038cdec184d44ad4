/*
 * Forwards a personal-album copy request to the album service's plural copyFilesToPersonalAlbum
 * call and returns its response unchanged.
 */
package com.mivano.databox.photos.idl

import com.mivano.databox.photos.idl.model.album.CopyFilesToPersonalAlbumRequest
import com.mivano.databox.photos.idl.model.album.CopyFilesToPersonalAlbumResponse

suspend fun copyToPersonalAlbum(request: CopyFilesToPersonalAlbumRequest): CopyFilesToPersonalAlbumResponse =
    AlbumRemoteRpc.ALBUM_SERVICE.copyFilesToPersonalAlbum(request)
