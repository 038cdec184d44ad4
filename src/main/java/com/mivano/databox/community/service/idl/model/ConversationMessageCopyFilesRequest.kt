/*
 * Request to copy files of one message into a destination: the message id, the source files, and
 * the target drive id and parent file id, all defaulting to empty values.
 */
package com.mivano.databox.community.service.idl.model

import com.alibaba.fastjson.annotation.JSONField

class ConversationMessageCopyFilesRequest {

    @get:JSONField(name = "messageId")
    @set:JSONField(name = "messageId")
    var messageId: String = ""

    /**
     * Each entry pairs a drive id with a file id, unlike the plain string list in the message
     * files request.
     */
    @get:JSONField(name = "driveFileList")
    @set:JSONField(name = "driveFileList")
    var driveFileList: List<ConversationMessageCopyFilesDriveFileRequest> = emptyList()

    @get:JSONField(name = "toDriveId")
    @set:JSONField(name = "toDriveId")
    var toDriveId: String = ""

    @get:JSONField(name = "toParentFileId")
    @set:JSONField(name = "toParentFileId")
    var toParentFileId: String = ""
}
