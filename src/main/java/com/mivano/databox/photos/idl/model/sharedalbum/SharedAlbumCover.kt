/*
 * Describes a shared album cover; fastjson fills both fields from camelCase keys, leaving false
 * and an empty string when absent.
 */
package com.mivano.databox.photos.idl.model.sharedalbum

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class SharedAlbumCover : Serializable {
    /**
     * 封面是否由用户指定
     */
    @JSONField(name = "userSpecified")
    var userSpecified: Boolean = false

    /**
     * 封面缩略图地址
     */
    @JSONField(name = "thumbnail")
    var thumbnail: String = ""
}
