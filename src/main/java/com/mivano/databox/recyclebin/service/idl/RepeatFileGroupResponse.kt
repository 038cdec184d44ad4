/*
 * Pairs a group_id with the FileModel list of one repeated-file group.
 */
package com.mivano.databox.recyclebin.service.idl

import com.alibaba.fastjson.annotation.JSONField
import com.mivano.databox.filecore.idl.model.FileModel
import java.io.Serializable

class RepeatFileGroupResponse : Serializable {
    /**
     * The Kotlin name files differs from the JSON key items, which the annotation maps.
     */
    @JSONField(name = "items")
    var files: List<FileModel>? = null
    @JSONField(name = "group_id")
    var groupId: String? = null
}
