/*
 * Album count summary with a description. totalAlbumCount stays 0 rather than null when the key is
 * missing.
 */
package com.mivano.databox.photos.idl.model

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class AlbumModel : Serializable {

    @JSONField(name = "total_album_count")
    var totalAlbumCount : Int = 0

    @JSONField(name = "desc")
    var desc : String? = null

}
