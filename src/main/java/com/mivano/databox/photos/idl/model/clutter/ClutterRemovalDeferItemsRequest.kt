/*
 * Request body naming a drive id and a list of file ids, sent with snake_case JSON keys; both
 * fields may be null.
 */
package com.mivano.databox.photos.idl.model.clutter

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class ClutterRemovalDeferItemsRequest : Serializable {
    @JSONField(name = "drive_id")
    var driveId: String? = null

    @JSONField(name = "file_ids")
    var fileIds: List<String>? = null
}
