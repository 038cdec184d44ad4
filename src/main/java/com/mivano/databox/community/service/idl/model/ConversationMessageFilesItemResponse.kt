/*
 * Per-file result entry for message files, bound by fastjson: a success flag, an optional code and
 * display message, and a file model.
 */
package com.mivano.databox.community.service.idl.model

import com.alibaba.fastjson.annotation.JSONField
import com.mivano.databox.filecore.idl.model.FileModel

class ConversationMessageFilesItemResponse {

    /**
     * Starts false, so an entry missing this key reads as a failure.
     */
    @get:JSONField(name = "success")
    @set:JSONField(name = "success")
    var success: Boolean = false

    @get:JSONField(name = "code")
    @set:JSONField(name = "code")
    var code: String? = null

    @get:JSONField(name = "displayMessage")
    @set:JSONField(name = "displayMessage")
    var displayMessage: String? = null

    @get:JSONField(name = "result")
    @set:JSONField(name = "result")
    var result: FileModel? = null
}
