/*
 * Holds one album-photo request and, when the object is invoked, sends it to the album service and
 * returns that service's reply.
 */
package com.mivano.databox.photos.idl

import com.mivano.databox.photos.idl.model.AlbumPhotoAddedResponse
import com.mivano.databox.photos.idl.model.AlbumPhotoRequest

internal class AddPhotoToAlbumCall(private val request: AlbumPhotoRequest) {

    suspend operator fun invoke(): AlbumPhotoAddedResponse =
        AlbumRemoteRpc.ALBUM_SERVICE.addPhotoToAlbum(request)
}
