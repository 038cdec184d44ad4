/*
 * Reply for one page of a following list: the entries, a total count and a marker for the next
 * page.
 */
package com.mivano.databox.community.service.idl.model

import com.alibaba.fastjson.annotation.JSONField
import com.mivano.databox.receive.subscription.service.idl.FollowModel

import java.io.Serializable

/**
 * function：返回的关注列表
 *
 */
class ListFollowingResponse : Serializable {
    var items: List<FollowModel>? = null
    var totalCount: Int? = null
    var nextMarker: String? = null

    /**
     * Reads the "items", "total_count" and "next_marker" keys into the matching properties, and
     * any of them may be null.
     */
    constructor(
        @JSONField(name = "items") items: List<FollowModel>?,
        @JSONField(name = "total_count") totalCount: Int?,
        @JSONField(name = "next_marker") nextMarker: String?
    ) : super() {
        this.items = items
        this.totalCount = totalCount
        this.nextMarker = nextMarker
    }
}
