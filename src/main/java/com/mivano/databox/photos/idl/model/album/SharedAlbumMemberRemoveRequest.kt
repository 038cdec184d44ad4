/*
 * Request to remove the member given by userId from the album given by sharedAlbumId; both default
 * to empty strings.
 */
package com.mivano.databox.photos.idl.model.album

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class SharedAlbumMemberRemoveRequest : Serializable {
    @field:JSONField(name = "sharedAlbumId")
    var sharedAlbumId: String = ""

    /**
     * 用户ID（删除成员时）
     */
    @field:JSONField(name = "userId")
    var userId: String = ""
}
