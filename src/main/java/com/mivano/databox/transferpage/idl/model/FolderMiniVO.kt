/*
 * Describes one folder in an ancestor path, mapping snake_case JSON keys such as parent_file_id
 * and created_at onto camelCase properties. Every field is a String that defaults to empty, so the
 * timestamps stay as unparsed text.
 */
package com.mivano.databox.transferpage.idl.model

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class FolderMiniVO : Serializable {
    @JSONField(name = "name")
    var name: String = ""

    @JSONField(name = "drive_id")
    var driveId: String = ""

    @JSONField(name = "file_id")
    var fileId: String = ""

    @JSONField(name = "type")
    var type: String = ""

    @JSONField(name = "parent_file_id")
    var parentId: String = ""

    @JSONField(name = "created_at")
    var createAt: String = ""

    @JSONField(name = "updated_at")
    var updateAt: String = ""
}
