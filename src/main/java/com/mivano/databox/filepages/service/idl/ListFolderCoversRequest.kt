/*
 * Request body carrying a drive ID and a list of file IDs, serialized under snake_case keys.
 */
package com.mivano.databox.filepages.service.idl

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class ListFolderCoversRequest : Serializable {
    @JSONField(name = "drive_id")
    var driveId: String? = null

    @JSONField(name = "file_ids")
    var fileIds: List<String>? = null
}
