/*
 * One decoded page of gallery sections, plus the marker returned for the next page.
 */
package com.mivano.databox.photos.idl.model

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class ListAlbumHomeListResponse : Serializable {
    @JSONField(name = "items")
    var items: List<GallerySectionResponse>? = null

    @JSONField(name = "next_marker")
    var nextMarker: String? = null

    /**
     * Bound to the "album_count" key, not "total_count", and stays 0 when that key is missing.
     */
    @JSONField(name = "album_count")
    var totalCount: Int = 0
}
