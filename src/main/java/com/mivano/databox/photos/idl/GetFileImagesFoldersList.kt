/*
 * Lists file-image folders by forwarding the request to SFIIA_SERVICE and returning whatever it
 * answers.
 */
package com.mivano.databox.photos.idl

import com.mivano.databox.photos.idl.model.fileimages.FileImagesListFoldersRequest
import com.mivano.databox.photos.idl.model.fileimages.FileImagesListFoldersResponse

suspend fun AlbumRemoteRpc.getFileImagesFoldersList(
    request: FileImagesListFoldersRequest
): FileImagesListFoldersResponse {
    // The call goes through the service held on AlbumRemoteRpc itself, not through the receiver.
    return AlbumRemoteRpc.SFIIA_SERVICE.getFileImagesFoldersList(request)
}
