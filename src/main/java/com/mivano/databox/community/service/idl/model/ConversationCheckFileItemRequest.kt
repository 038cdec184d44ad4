/*
 * Holds one file reference, a drive id and file id, mapped by fastjson to snake_case JSON keys.
 */
package com.mivano.databox.community.service.idl.model

import com.alibaba.fastjson.annotation.JSONField

class ConversationCheckFileItemRequest {

    @get:JSONField(name = "drive_id")
    @set:JSONField(name = "drive_id")
    var driveId: String? = null

    @get:JSONField(name = "file_id")
    @set:JSONField(name = "file_id")
    var fileId: String? = null
}
