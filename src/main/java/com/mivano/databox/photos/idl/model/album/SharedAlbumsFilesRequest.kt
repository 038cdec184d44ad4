/*
 * Carries a paged request for one shared album's files, where fastjson writes each field under its
 * JSONField key.
 */
package com.mivano.databox.photos.idl.model.album

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class SharedAlbumsFilesRequest :Serializable{
    @JSONField(name = "limit")
    var limit:Int=0

    @JSONField(name = "sharedAlbumId")
    var sharedAlbumId:String=""

    @JSONField(name = "marker")
    var marker:String=""
}
