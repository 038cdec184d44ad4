/*
 * Names one source file by drive id and file id for a copy request; both fields default to empty
 * strings rather than null.
 */
package com.mivano.databox.community.service.idl.model

import com.alibaba.fastjson.annotation.JSONField

class ConversationMessageCopyFilesDriveFileRequest {

    @get:JSONField(name = "drive_id")
    @set:JSONField(name = "drive_id")
    var driveId: String = ""

    @get:JSONField(name = "file_id")
    @set:JSONField(name = "file_id")
    var fileId: String = ""
}
