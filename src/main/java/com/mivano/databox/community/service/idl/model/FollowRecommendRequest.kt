/*
 * Request for the recommended-follow list, paged by a marker and a size limit.
 */
package com.mivano.databox.community.service.idl.model

import com.alibaba.fastjson.annotation.JSONField

import java.io.Serializable

/**
 * function：推荐关注列表请求
 *
 */
class FollowRecommendRequest : Serializable {
    var marker: String? = null
    var limit: Int? = null

    /**
     * This is the only constructor, so callers must pass both values, and either may be null.
     */
    constructor(@JSONField(name = "marker") marker: String?, @JSONField(name = "limit") limit: Int?) : super() {
        this.marker = marker
        this.limit = limit
    }
}
