/*
 * Response parsed by fastjson: per-item results arrive as BatchSubResponse entries under items,
 * alongside the target drive and the parent file's ID and name.
 */
package com.mivano.databox.community.service.idl.model

import com.alibaba.fastjson.annotation.JSONField
import com.mivano.databox.documentsupport.service.idl.batch.BatchSubResponse
import java.io.Serializable

class SharePrivacySaveFileResponse : Serializable {
    @JSONField(name = "items")
    var items: List<BatchSubResponse>? = null

    @JSONField(name = "to_drive_id")
    var toDriveId: String? = null

    @JSONField(name = "to_parent_file_id")
    var toParentFileId: String? = null

    @JSONField(name = "to_parent_file_name")
    var toParentFileName: String? = null
}
