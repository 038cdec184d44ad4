/*
 * Suspend extension that asks FILE_SERVICE for duplicate-photo details, with no checks or changes
 * to the request or response.
 */
package com.mivano.databox.photos.idl

import com.mivano.databox.photos.idl.model.duplicatedphoto.DuplicatedPhotoInfoRequest
import com.mivano.databox.photos.idl.model.duplicatedphoto.DuplicatedPhotoInfoResponse

suspend fun AlbumRemoteRpc.getDuplicateInfo(
    request: DuplicatedPhotoInfoRequest
): DuplicatedPhotoInfoResponse {
    return AlbumRemoteRpc.FILE_SERVICE.getDuplicateInfo(request)
}
