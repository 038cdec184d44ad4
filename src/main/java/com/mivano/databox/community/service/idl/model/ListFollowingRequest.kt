/*
 * Request for one page of the accounts a user follows. The user is picked by user_id, and the page
 * by marker and limit.
 */
package com.mivano.databox.community.service.idl.model

import com.alibaba.fastjson.annotation.JSONField

import java.io.Serializable

class ListFollowingRequest : Serializable {
    var marker: String? = null
    var limit: Int? = null
    var userId: String? = null
    /**
     * Unlike the other fields, this one is non-null, and it defaults to "DESC" both here and in
     * the constructor.
     */
    var orderDirection: String = "DESC"

    /**
     * Callers may omit orderDirection. The other three arguments must be passed but may be null.
     */
    constructor(
        @JSONField(name = "marker") marker: String?,
        @JSONField(name = "limit") limit: Int?,
        @JSONField(name = "user_id") userId: String?,
        @JSONField(name = "order_direction") orderDirection: String = "DESC"
    ) : super() {
        this.marker = marker
        this.limit = limit
        this.userId = userId
        this.orderDirection = orderDirection
    }
}
