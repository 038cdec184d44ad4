/*
 * Wraps the per-file copy results under the items key; nullable, so readers must handle null as
 * well as empty.
 */
package com.mivano.databox.community.service.idl.model

import com.alibaba.fastjson.annotation.JSONField

class ConversationMessageCopyFilesResponse {

    @get:JSONField(name = "items")
    @set:JSONField(name = "items")
    var items: List<ConversationMessageCopyFilesItemResponse>? = emptyList()
}
