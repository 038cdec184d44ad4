/*
 * Requests the duplicate list from FILE_SERVICE; because it is suspend, it must be called from a
 * coroutine.
 */
package com.mivano.databox.photos.idl

import com.mivano.databox.photos.idl.model.duplicatedphoto.DuplicatedListRequest
import com.mivano.databox.photos.idl.model.duplicatedphoto.DuplicatedListResponse

suspend fun AlbumRemoteRpc.getDuplicateList(
    request: DuplicatedListRequest
): DuplicatedListResponse {
    return AlbumRemoteRpc.FILE_SERVICE.getDuplicateList(request)
}
