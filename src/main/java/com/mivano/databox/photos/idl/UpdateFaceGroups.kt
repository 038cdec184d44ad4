/*
 * Forwards image face-group changes to the image service, not the album service, and returns its
 * reply unchanged.
 */
package com.mivano.databox.photos.idl

import com.mivano.databox.photos.idl.model.ImageFaceGroupsUpdateRequest
import com.mivano.databox.photos.idl.model.ImageFaceGroupsUpdateResponse

suspend fun updateFaceGroupInfo(request: ImageFaceGroupsUpdateRequest): ImageFaceGroupsUpdateResponse {
    return AlbumRemoteRpc.IMAGE_SERVICE.updateFaceGroupInfo(request)
}
