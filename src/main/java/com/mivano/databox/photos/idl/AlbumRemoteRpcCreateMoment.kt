/*
 * Creates a moment through the album service and returns the result as a shared-album activity
 * record.
 */
package com.mivano.databox.photos.idl

import com.mivano.databox.photos.idl.model.album.CreateMomentRequest
import com.mivano.databox.photos.idl.model.album.SharedAlbumActivityVO

suspend fun createMoment(createMomentRequest: CreateMomentRequest): SharedAlbumActivityVO =
    AlbumRemoteRpc.ALBUM_SERVICE.createMoment(createMomentRequest)
