/*
 * Declares storage for offline file items. It inherits the generic writes for OfflineFileItemModel
 * rows, but its own lookups and deletes are keyed by drive ID and file or parent IDs and return
 * FileObject values. Its query methods filter by name, type, MIME type or parent, and every list
 * result is nullable with nullable elements.
 */
package com.mivano.databox.room.db

import com.mivano.databox.filecore.idl.model.file.OfflineFileItemModel
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.sort.DocumentSortType

interface OfflineFileDb : BaseDb<OfflineFileItemModel> {
    /**
     * fileId may be null here and in deleteFileById, but driveId is non-null in every method that
     * takes it.
     */
    fun getFileById(driveId: String, fileId: String?): FileObject?

    fun getFileByParentId(driveId: String, fileParentId: String?): List<FileObject?>?

    fun batchInsertOrUpdateByFileList(anyList: List<FileObject>?)

    /**
     * Adds a row limit and a DocumentSortType to the drive and parent keys; the ForceMix variant
     * takes the same parameters.
     */
    fun getFileByParentIdWithLimit(driveId: String, fileParentId: String?, limitLength: Int, documentSortType: DocumentSortType): List<FileObject?>?

    fun getFileByParentIdWithLimitForceMix(driveId: String, fileParentId: String?, limitLength: Int, documentSortType: DocumentSortType): List<FileObject?>?

    fun deleteFileById(driveId: String, fileId: String?)

    fun deleteFileByParentId(driveId: String, fileParentId: String?)

    fun queryOnlyName(name: String): List<FileObject?>?

    fun batchDeleteFileByFileId(driveId: String, fileIdList: List<String>?)

    fun queryOnlyType(type: String): List<FileObject?>?

    fun queryOnlyMimeType(mimeType: String): List<FileObject?>?

    fun queryWithType(type: String, name: String): List<FileObject?>?

    fun queryWithMimeType(mimeType: String, name: String): List<FileObject?>?

    fun queryWithParentFileId(name: String, parentFileId: String): List<FileObject?>?

    fun updateSingleFile(driveId: String, fileId: String, name: String, isStarred: Boolean)
}
