/*
 * Wraps the per-file check results under the items key; the list is nullable, so readers must
 * handle null as well as empty.
 */
package com.mivano.databox.community.service.idl.model

import com.alibaba.fastjson.annotation.JSONField

class ConversationCheckFileResponse {

    @get:JSONField(name = "items")
    @set:JSONField(name = "items")
    var items: List<ConversationCheckFileItemResponse>? = emptyList()
}
