/*
 * Invoking the object suspends while the stored moment request goes to the album service,
 * returning its reply; this class catches no errors.
 */
package com.mivano.databox.photos.idl

import com.mivano.databox.photos.idl.model.album.AddPhotoToMomentRequest
import com.mivano.databox.photos.idl.model.album.AddPhotoToMomentResponse

internal class AddPhotoToMomentCall(private val addPhotoToMomentRequest: AddPhotoToMomentRequest) {
    suspend operator fun invoke(): AddPhotoToMomentResponse =
        AlbumRemoteRpc.ALBUM_SERVICE.addPhotoToMoment(addPhotoToMomentRequest)
}
