/*
 * Deletes a moment by forwarding the request to the album service.
 */
package com.mivano.databox.photos.idl

import com.mivano.common.network.EmptyResponse
import com.mivano.databox.photos.idl.model.album.DeleteMomentRequest

/**
 * 删除瞬间
 */
internal suspend fun deleteMoment(request: DeleteMomentRequest): EmptyResponse {
    // The EmptyResponse is passed back unchanged.
    return AlbumRemoteRpc.ALBUM_SERVICE.deleteMoment(request)
}
