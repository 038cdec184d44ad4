/*
 * Fetches album cache info from the user service, not the album service, by sending the stored
 * request when invoked.
 */
package com.mivano.databox.photos.idl

import com.mivano.databox.photos.idl.model.AlbumCacheInfoRequest
import com.mivano.databox.photos.idl.model.AlbumCacheInfoResponse

internal class AlbumCacheInfoCall(private val request: AlbumCacheInfoRequest) {

    suspend operator fun invoke(): AlbumCacheInfoResponse {
        return AlbumRemoteRpc.USER_SERVICE.albumCacheInfo(request)
    }
}
