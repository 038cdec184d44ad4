/*
 * One page of an album's photos as FileModel items, with nextMarker for the next request. Unlike
 * AlbumListResponse, it has no total count.
 */
package com.mivano.databox.photos.idl.model

import com.alibaba.fastjson.annotation.JSONField
import com.mivano.databox.filecore.idl.model.FileModel
import java.io.Serializable

/**
 * AlbumPhotoListResponse
 */
class AlbumPhotoListResponse : Serializable {
    @JSONField(name = "items")
    var items: List<FileModel>? = null

    /**
     * 分页标记
     */
    @JSONField(name = "next_marker")
    var nextMarker: String? = null
}
