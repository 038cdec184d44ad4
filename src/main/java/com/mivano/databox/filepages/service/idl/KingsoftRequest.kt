/*
 * Serializable data class, so equals, hashCode and copy compare all seven fields; type, driveId,
 * parentFileId, app and fileExtension must be non-null, while size and name default to null.
 */
package com.mivano.databox.filepages.service.idl

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

data class KingsoftRequest(
    @JSONField(name = "type")
    var type: String,
    @JSONField(name = "size")
    var size: String? = null,
    @JSONField(name = "name")
    var name: String? = null,
    @JSONField(name = "drive_id")
    var driveId: String,
    @JSONField(name = "parent_file_id")
    var parentFileId: String,
    @JSONField(name = "app")
    var app: String,
    @JSONField(name = "file_extension")
    var fileExtension: String
) : Serializable
