/*
 * Carries the fields for updating a shared album, which is picked by sharedAlbumId.
 */
package com.mivano.databox.photos.idl.model.album

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class UpdateSharedAlbumRequest :Serializable{

    /**
     * Null by default, while the text fields default to empty strings.
     */
    @JSONField(name = "cover")
    var cover: SharedAlbumCoverUpdateRequest?=null
    @JSONField(name = "sharedAlbumId")
    var sharedAlbumId:String=""

    @JSONField(name = "name")
    var name:String=""

    @JSONField(name = "description")
    var description:String=""

}
