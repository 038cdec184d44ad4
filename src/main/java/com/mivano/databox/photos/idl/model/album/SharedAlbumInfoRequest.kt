/*
 * Request body naming one shared album by its ID, sent under the sharedAlbumId key and empty by
 * default.
 */
package com.mivano.databox.photos.idl.model.album

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class SharedAlbumInfoRequest : Serializable {
    /**
     * 分享相册ID
     */
    @field:JSONField(name = "sharedAlbumId")
    var sharedAlbumId: String = ""
}
