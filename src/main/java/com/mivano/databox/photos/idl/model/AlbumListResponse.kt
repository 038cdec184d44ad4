/*
 * One page of albums from a list call. nextMarker can be passed back as AlbumListRequest.marker to
 * fetch the following page.
 */
package com.mivano.databox.photos.idl.model

import com.alibaba.fastjson.annotation.JSONField
import com.mivano.databox.filecore.album.AlbumInfoModel
import java.io.Serializable

class AlbumListResponse : Serializable {
    @JSONField(name = "items")
    var items: List<AlbumInfoModel>? = null

    /**
     * 分页标记
     */
    @JSONField(name = "next_marker")
    var nextMarker: String? = null

    /**
     * totalCount is nullable, so a response without this key leaves it null rather than zero.
     */
    @JSONField(name = "total_count")
    var totalCount: Int? = null
}
