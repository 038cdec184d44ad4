/*
 * Page of shared albums read from JSON; items stays null when its key is absent, while totalCount
 * defaults to 0.
 */
package com.mivano.databox.photos.idl.model.album

import com.alibaba.fastjson.annotation.JSONField
import com.mivano.databox.photos.idl.model.sharedalbum.SharedAlbum
import java.io.Serializable

class SharedAlbumListResponse : Serializable {
    @field:JSONField(name = "items")
    var items: List<SharedAlbum>? = null

    @field:JSONField(name = "totalCount")
    var totalCount: Int = 0
}
