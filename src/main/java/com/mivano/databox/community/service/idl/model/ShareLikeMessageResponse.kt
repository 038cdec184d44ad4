/*
 * Reports like state: is_liked, a numeric like_count and display_like_count text.
 */
package com.mivano.databox.community.service.idl.model

import com.alibaba.fastjson.annotation.JSONField

import java.io.Serializable

class ShareLikeMessageResponse : Serializable {
    @JSONField(name = "is_liked")
    var isLiked: Boolean? = null

    @JSONField(name = "like_count")
    var likeCount: Long? = null

    /**
     * Typed as String, separate from the numeric likeCount.
     */
    @JSONField(name = "display_like_count")
    var displayLikeCount: String? = null
}
