/*
 * Reply for the recommended-follow list: the followed-account entries plus a marker for the next
 * page.
 */
package com.mivano.databox.community.service.idl.model

import com.alibaba.fastjson.annotation.JSONField
import com.mivano.databox.receive.subscription.service.idl.FollowModel

import java.io.Serializable

/**
 * function：推荐关注列表返回
 *
 */
class FollowRecommendResponse : Serializable {
    var items: List<FollowModel>? = null
    var nextMarker: String? = null

    /**
     * The marker argument is read from the snake_case key "next_marker". The properties themselves
     * carry no annotation.
     */
    constructor(
        @JSONField(name = "items") items: List<FollowModel>?,
        @JSONField(name = "next_marker") nextMarker: String?
    ) : super() {
        this.items = items
        this.nextMarker = nextMarker
    }
}
