/*
 * Answer to the existence check. albumId carries the found album's ID and isExist gives the result
 * directly; either stays null when its key is absent.
 */
package com.mivano.databox.photos.idl.model

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class AlbumExistResponse : Serializable {

    /**
     * 存在的AlbumId，不存在就是null
     */
    @JSONField(name = "album_id")
    var albumId: String? = null

    /**
     * 直接标识是否存在.
     */
    @JSONField(name = "is_exist")
    var isExist: Boolean? = null
}
