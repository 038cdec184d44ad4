/*
 * Request body for creating an album; fastjson writes each property under the snake_case key named
 * in its annotation.
 */
package com.mivano.databox.photos.idl.model

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class AlbumCreateRequest : Serializable {

    @JSONField(name = "name")
    var name: String? = null

    @JSONField(name = "description")
    var description: String? = null

    @JSONField(name = "local_album_id")
    var localAlbumId: String? = null

    /**
     * Unlike the other fields, scene is non-null and starts as "create" unless the caller
     * overwrites it.
     */
    @JSONField(name = "scene")
    var scene: String = "create"

}
