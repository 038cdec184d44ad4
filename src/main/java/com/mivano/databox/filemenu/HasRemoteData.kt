package com.mivano.databox.filemenu

import com.mivano.databox.exchanger.moduleinterface.PhotosModuleApi
import com.mivano.databox.filecore.album.AlbumItemInterface
import com.mivano.databox.filecore.idl.`object`.file.FileObject

/**
 * Returns whether the file already has a remote album image.
 */
suspend fun hasRemoteData(fileObject: FileObject): Boolean {
    // With no photos module available, the file is treated as having no remote image.
    val photosModuleApi = PhotosModuleApi.getInstance() ?: return false
    return photosModuleApi.getRemoteAlbumImage(fileObject) != null
}
