/*
 * Loads the file-image timeline list through SFIIA_SERVICE, passing the request and response
 * through untouched.
 */
package com.mivano.databox.photos.idl

import com.mivano.databox.photos.idl.model.fileimages.FileImagesListImagesRequest
import com.mivano.databox.photos.idl.model.fileimages.FileImagesListImagesResponse

suspend fun AlbumRemoteRpc.getFileImagesTimelineList(
    request: FileImagesListImagesRequest
): FileImagesListImagesResponse {
    // The folder, recommendation and timeline calls all go through this same SFIIA_SERVICE
    // property.
    return AlbumRemoteRpc.SFIIA_SERVICE.getFileImagesTimelineList(request)
}
