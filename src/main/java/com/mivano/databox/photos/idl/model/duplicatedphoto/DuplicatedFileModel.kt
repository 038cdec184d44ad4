/*
 * Holds one group of duplicated files: the file list and the group id, with value equality over
 * both fields.
 */
package com.mivano.databox.photos.idl.model.duplicatedphoto

import com.alibaba.fastjson.annotation.JSONField
import com.mivano.databox.filecore.idl.model.FileModel
import java.io.Serializable

class DuplicatedFileModel : Serializable {

    @JSONField(name = "items")
    var files: List<FileModel>? = null

    @JSONField(name = "group_id")
    var groupId: String = ""

    /**
     * Equal only when the other object has exactly this class, not a subclass, and both the files
     * lists and the group ids are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as DuplicatedFileModel

        if (files != other.files) return false
        if (groupId != other.groupId) return false

        return true
    }

    override fun hashCode(): Int {
        // A null list hashes as 0, consistent with equals treating two null lists as equal.
        var result = files?.hashCode() ?: 0
        result = 31 * result + groupId.hashCode()
        return result
    }

}
