/*
 * Immutable, Serializable pair of image URL and image ID, both nullable, with fastjson key names.
 */
package com.mivano.databox.pha.model

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class CacheImageParam(
    @JSONField(name = "imageUrl")
    val imageUrl: String? = null,
    @JSONField(name = "imageId")
    val imageId: String? = null
) : Serializable {
}
