/*
 * Invoking the object from a coroutine forwards its stored request to
 * SFIIA_SERVICE.fileImageShowHideFolder and returns the reply.
 */
package com.mivano.databox.photos.idl

import com.mivano.databox.photos.idl.model.fileimages.FileImagesShowHideFolderRequest

class FileImageShowHideFolderCall(private val request: FileImagesShowHideFolderRequest) {
    suspend operator fun invoke() = AlbumRemoteRpc.SFIIA_SERVICE.fileImageShowHideFolder(request)
}
