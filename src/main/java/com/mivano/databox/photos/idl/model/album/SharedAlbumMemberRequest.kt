/*
 * Request carrying only a shared album's ID for member queries, under the sharedAlbumId key.
 */
package com.mivano.databox.photos.idl.model.album

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class SharedAlbumMemberRequest : Serializable {
    /**
     * 分享相册ID
     */
    @field:JSONField(name = "sharedAlbumId")
    var sharedAlbumId: String = ""
}
