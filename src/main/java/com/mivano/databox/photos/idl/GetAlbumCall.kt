/*
 * Invoking the object from a coroutine sends its stored AlbumSelfRequest to
 * ALBUM_SERVICE.getAlbum.
 */
package com.mivano.databox.photos.idl

import com.mivano.databox.photos.idl.model.AlbumInfoResponse
import com.mivano.databox.photos.idl.model.AlbumSelfRequest

class GetAlbumCall(private val request: AlbumSelfRequest) {
    /**
     * The declared return type pins the result to AlbumInfoResponse, which the other calls in this
     * package leave inferred.
     */
    suspend operator fun invoke(): AlbumInfoResponse {
        return AlbumRemoteRpc.ALBUM_SERVICE.getAlbum(request)
    }
}
