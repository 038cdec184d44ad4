/*
 * Gets file-image recommendations as a suspend extension on AlbumRemoteRpc, delegating entirely to
 * SFIIA_SERVICE.
 */
package com.mivano.databox.photos.idl

import com.mivano.databox.photos.idl.model.fileimages.FileImagesRecommendationsRequest
import com.mivano.databox.photos.idl.model.fileimages.FileImagesRecommendationsResponse

suspend fun AlbumRemoteRpc.getFileImagesRecommendations(
    request: FileImagesRecommendationsRequest
): FileImagesRecommendationsResponse {
    // Failures thrown by the service are not caught here and reach the caller.
    return AlbumRemoteRpc.SFIIA_SERVICE.getFileImagesRecommendations(request)
}
