/*
 * Request naming a message and its files; here driveFileList holds plain strings rather than drive
 * and file id pairs.
 */
package com.mivano.databox.community.service.idl.model

import com.alibaba.fastjson.annotation.JSONField

class ConversationMessageFilesRequest {

    @get:JSONField(name = "messageId")
    @set:JSONField(name = "messageId")
    var messageId: String = ""

    @get:JSONField(name = "driveFileList")
    @set:JSONField(name = "driveFileList")
    var driveFileList: List<String> = emptyList()
}
