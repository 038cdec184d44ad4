/*
 * Holds one SharedAlbum read from the JSON key item; the property stays null when that key is
 * missing.
 */
package com.mivano.databox.photos.idl.model.album

import com.alibaba.fastjson.annotation.JSONField
import com.mivano.databox.photos.idl.model.sharedalbum.SharedAlbum
import java.io.Serializable

class UpdateSharedAlbumResponse :Serializable{

    @JSONField(name = "item")
    var sharedAlbum:SharedAlbum? =null
}
