/*
 * Request body that fastjson writes under the snake_case keys given, naming a share, a target
 * drive and a parent file ID, with optional extra string pairs.
 */
package com.mivano.databox.community.service.idl.model

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class SharePrivacySaveFileRequest : Serializable {

    @JSONField(name = "addition_data")
    var additionData: Map<String, String>? = null

    @JSONField(name = "share_id")
    var shareId: String? = null

    @JSONField(name = "to_drive_id")
    var toDriveId: String? = null

    @JSONField(name = "to_parent_file_id")
    var toParentFileId: String? = null
}
