/*
 * Request naming the shared album to invite into, carrying only its ID under the sharedAlbumId
 * key.
 */
package com.mivano.databox.photos.idl.model.album

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class SharedAlbumInviteRequest : Serializable {
    /**
     * 分享相册ID
     */
    @field:JSONField(name = "sharedAlbumId")
    var sharedAlbumId: String = ""
}
