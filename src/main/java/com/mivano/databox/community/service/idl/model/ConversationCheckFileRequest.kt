/*
 * Request body carrying the files to check, stored under the driveFileList key as drive and file
 * id pairs.
 */
package com.mivano.databox.community.service.idl.model

import com.alibaba.fastjson.annotation.JSONField

class ConversationCheckFileRequest {

    @get:JSONField(name = "driveFileList")
    @set:JSONField(name = "driveFileList")
    var files:List<ConversationCheckFileItemRequest> = emptyList()
}
