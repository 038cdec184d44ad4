/*
 * Extends AlbumRemoteRpc with a suspending call that lists face groups.
 */
package com.mivano.databox.photos.idl

import com.mivano.databox.photos.idl.model.ImageFaceGroupsRequest
import com.mivano.databox.photos.idl.model.ImageFaceGroupsResponse

/**
 * @title 根据人脸id列表 获取每个面部信息
 */
suspend fun AlbumRemoteRpc.listFaceGroups(request:ImageFaceGroupsRequest):ImageFaceGroupsResponse{
    // Forwards the request unchanged to IMAGE_SERVICE; any exception it throws reaches the caller.
    return IMAGE_SERVICE.listFaceGroups(request)
}
