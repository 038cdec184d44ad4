/*
 * Carries a JSON reply listing a conversation message's file items, along with an expiry value and
 * an error text to display.
 */
package com.mivano.databox.community.service.idl.model

import com.alibaba.fastjson.annotation.JSONField

class ConversationMessageFilesResponse {
    @JSONField(name = "expireAt")
    var expireAt: String? = null
    @JSONField(name = "displayErrorMessage")
    var displayErrorMessage: String? = null
    /**
     * Starts as an empty list rather than null.
     */
    @JSONField(name = "items")
    var items: List<ConversationMessageFilesItemResponse>? = emptyList()
}
