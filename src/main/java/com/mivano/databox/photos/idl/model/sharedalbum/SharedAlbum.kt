/*
 * Describes a shared album with its counts, an optional cover and two flags, bound by fastjson to
 * camelCase keys that match the property names.
 */
package com.mivano.databox.photos.idl.model.sharedalbum

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class SharedAlbum : Serializable {

    @JSONField(name = "sharedAlbumId")
    var sharedAlbumId: String = ""

    @JSONField(name = "name")
    var name: String = ""

    @JSONField(name = "description")
    var description: String = ""

    @JSONField(name = "owner")
    var owner: String = ""

    @JSONField(name = "imageCount")
    var imageCount: Int = 0

    @JSONField(name = "videoCount")
    var videoCount: Int = 0

    @JSONField(name = "fileCount")
    var fileCount: Int = 0

    @JSONField(name = "cover")
    var cover: SharedAlbumCover? = null

    /**
     * The annotation pins the key to isPunished, since bean naming of an is-prefixed getter could
     * otherwise give a different key.
     */
    @JSONField(name = "isPunished")
    var isPunished: Boolean = false

    @JSONField(name = "showRedDot")
    var showRedDot: Boolean = false

    /**
     * Both timestamps default to 0L, so a zero value may mean the key was absent.
     */
    @JSONField(name = "createdAt")
    var createdAt: Long = 0L

    @JSONField(name = "updatedAt")
    var updatedAt: Long = 0L
}
