/*
 * Holds one page of shared-album activity items, with nextMarker read from the next_marker key.
 */
package com.mivano.databox.photos.idl.model.album

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class SharedAlbumsMomentsResponse : Serializable {
    @JSONField(name = "items")
    var items: List<SharedAlbumActivityVO>?=null

    @JSONField(name = "next_marker")
    var nextMarker: String?=""
}
