/*
 * Identifies a file by its drive id and file id, with equality and hashing based on both so
 * instances can serve as map keys or set members. Static helpers build one from a FileObject or
 * FileModel.
 */
package com.mivano.databox.filecore.idl.model

import com.alibaba.fastjson.annotation.JSONField
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import java.io.Serializable

open class SimpleDriveFile(
        @JSONField(name = "drive_id")
        open var driveId: String,
        @JSONField(name = "file_id")
        open var fileId: String
) : Serializable {


    override fun equals(other: Any?): Boolean {
        val file = other as? SimpleDriveFile ?: return false
        return driveId == file.driveId && fileId == file.fileId
    }

    override fun hashCode(): Int {
        // Combines the two hashes as driveId hash * 31 + fileId hash, which agrees with equals;
        // integer overflow wraps.
        return driveId.hashCode() * 31 + fileId.hashCode()
    }

    companion object {

        @JvmStatic
        fun transform(fileObject: FileObject?): SimpleDriveFile? {
            // Returns null if the source or either id is null, so no partly filled instance is
            // created.
            val driveId = fileObject?.driveId ?: return null
            val fileId = fileObject?.fileId ?: return null
            return SimpleDriveFile(driveId, fileId)
        }

        @JvmStatic
        fun transform(fileModel: FileModel?): SimpleDriveFile? {
            val driveId = fileModel?.driveId ?: return null
            val fileId = fileModel?.fileId ?: return null
            return SimpleDriveFile(driveId, fileId)
        }
    }
}
