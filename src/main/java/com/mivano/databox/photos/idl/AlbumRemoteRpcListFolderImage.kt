/*
 * Extends AlbumRemoteRpc with a suspending call that fetches the images tied to a folder.
 */
package com.mivano.databox.photos.idl

import com.mivano.databox.photos.idl.model.fileimages.ListFolderImageRequest
import com.mivano.databox.photos.idl.model.fileimages.ListFolderImageResponse

/**
 * @title 获取与文件夹关联的图片
 */
suspend fun AlbumRemoteRpc.listFolderImage(request:ListFolderImageRequest):ListFolderImageResponse{
    // Delegates directly to SFIIA_SERVICE and returns its response as is.
    return SFIIA_SERVICE.listFolderImage(request)
}
