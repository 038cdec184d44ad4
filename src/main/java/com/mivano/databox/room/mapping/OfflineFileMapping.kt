/*
 * Converts offline-file rows between the Room entity OfflineFileEntity and the in-memory
 * FileObject and OfflineFileItemModel types. fromEntity rebuilds a FileObject from a stored row:
 * it turns ISO 8601 date strings into long timestamps and reads folder sync data from JSON.
 * toEntityFromFileList goes the other way from a FileObject, and toEntity copies a model across
 * field by field. Channel and punishFlag have no columns of their own, so they travel through the
 * ext1 and ext2 columns, and the writer and fromEntity must keep that layout in step.
 */
package com.mivano.databox.room.mapping

import android.text.TextUtils

import com.mivano.common.util.DateUtil
import com.mivano.common.util.FastJsonProxy
import com.mivano.databox.filecore.idl.model.FolderCoverItem
import com.mivano.databox.filecore.idl.model.file.OfflineFileItemModel
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.idl.`object`.file.FolderFileObject
import com.mivano.databox.filecore.idl.`object`.file.SyncDeviceObject
import com.mivano.databox.room.entity.OfflineFileEntity

object OfflineFileMapping {

    fun fromEntity(offlineFileEntity: OfflineFileEntity?) : FileObject? {
        var entity: FileObject? = null
        offlineFileEntity?.let {
            // The concrete object comes from parseFileType, using type, category, mime type and
            // extension. If it returns null, every safe call below is skipped and null is
            // returned.
            entity = FileObject.parseFileType(offlineFileEntity.type, offlineFileEntity.category, null, offlineFileEntity.mimeType, offlineFileEntity.fileExtension)
            if (entity is FolderFileObject) {
                // The sync_device_mapping key of the syncMeta JSON is read only for folders. An
                // empty syncMeta, or JSON that parseObject turns into null, leaves
                // syncDeviceObject untouched.
                if (!offlineFileEntity.syncMeta.isNullOrEmpty()) {
                    FastJsonProxy.parseObject(offlineFileEntity.syncMeta)?.let {
                        (entity as FolderFileObject).syncDeviceObject = it.getObject("sync_device_mapping", SyncDeviceObject::class.java)
                    }
                }
            }
            entity?.fileId = offlineFileEntity.fileId
            entity?.driveId = offlineFileEntity.driveId
            // A single createdAt column feeds both createdAt and fileCreateAt. For example,
            // toEntityFromFileList with fileCreateAt 0 and createdAt 1000 stores the ISO form of
            // 1000, and both fields read back as 1000.
            entity?.createdAt = DateUtil.convertISO8601DateToLong(offlineFileEntity.createdAt, false)
            entity?.fileCreateAt = DateUtil.convertISO8601DateToLong(offlineFileEntity.createdAt, false)
            entity?.updatedAt = DateUtil.convertISO8601DateToLong(offlineFileEntity.updatedAt, false)
            entity?.size = offlineFileEntity.size ?: 0
            entity?.name = offlineFileEntity.name
            entity?.type = offlineFileEntity.type
            entity?.thumbnail = offlineFileEntity.thumbnail
            entity?.category = offlineFileEntity.category
            entity?.parentFileId = offlineFileEntity.parentFileId
            entity?.fileExtension = offlineFileEntity.fileExtension
            entity?.mimeType = offlineFileEntity.mimeType
            entity?.isStarred = offlineFileEntity.starred == true
            entity?.isTrashed = offlineFileEntity.trashed == true
            entity?.contentType = offlineFileEntity.contentType
            entity?.crc64Hash = offlineFileEntity.crc64Hash
            entity?.contentHash = offlineFileEntity.contentHash
            entity?.punishFlag = offlineFileEntity.punishFlag ?: 0
            // The cover item is built when either cover field is non-empty. If both are empty,
            // folderCoverItem keeps whatever parseFileType gave it.
            if (!TextUtils.isEmpty(offlineFileEntity.coverFileCategory) || !TextUtils.isEmpty(offlineFileEntity.coverFileThumbnail)) {
                val folderCoverItem = FolderCoverItem()
                folderCoverItem.coverFileCategory = offlineFileEntity.coverFileCategory
                folderCoverItem.coverFileThumbnail = offlineFileEntity.coverFileThumbnail
                entity?.folderCoverItem = folderCoverItem
            }
            entity?.dataFrom = 1
            // ext1 holds the channel that toEntityFromFileList wrote there.
            entity?.channel = offlineFileEntity.ext1
            // ext2 holds punishFlag as a decimal string written by toEntityFromFileList, so "2"
            // reads back as 2. A null ext2 gives 0, and this assignment is the one that stays in
            // effect.
            entity?.punishFlag = offlineFileEntity.ext2 ?. toInt() ?: 0
        }

        return entity
    }

    /**
     * Values, dates included, are copied as the model holds them, with no date conversion. ext1
     * and ext2 are not set, so the channel and punishFlag that fromEntity reads later keep the
     * values that OfflineFileEntity() starts with.
     */
    fun toEntity(offlineFileItemModel: OfflineFileItemModel) : OfflineFileEntity {
        val entity = OfflineFileEntity()
        entity.fileId = offlineFileItemModel.fileId
        entity.driveId = offlineFileItemModel.driveId
        entity.createdAt = offlineFileItemModel.createdAt
        entity.updatedAt = offlineFileItemModel.updatedAt
        entity.size = offlineFileItemModel.size
        entity.name = offlineFileItemModel.name
        entity.type = offlineFileItemModel.type
        entity.thumbnail = offlineFileItemModel.thumbnail
        entity.category = offlineFileItemModel.category
        entity.parentFileId = offlineFileItemModel.parentFileId
        entity.fileExtension = offlineFileItemModel.fileExtension
        entity.mimeType = offlineFileItemModel.mimeType
        entity.deleted = offlineFileItemModel.deleted
        entity.starred = offlineFileItemModel.starred
        entity.trashed = offlineFileItemModel.trashed
        entity.syncMeta = offlineFileItemModel.syncMeta
        return entity
    }

    /**
     * Long timestamps from the FileObject are written as ISO 8601 strings, which is the form
     * fromEntity parses back.
     */
    fun toEntityFromFileList(fileObject: FileObject) : OfflineFileEntity {
        val entity = OfflineFileEntity()
        entity.fileId = fileObject.fileId
        entity.driveId = fileObject.driveId
        // The file's own creation time is preferred; when it is 0 or negative, the record's
        // createdAt is used instead.
        entity.createdAt = DateUtil.toISO8601DateString(if (fileObject.fileCreateAt > 0) fileObject.fileCreateAt else fileObject.createdAt)
        entity.updatedAt = DateUtil.toISO8601DateString(fileObject.updatedAt)
        entity.size = fileObject.size
        entity.name = fileObject.name
        entity.type = fileObject.type
        entity.thumbnail = fileObject.thumbnail
        entity.category = fileObject.category
        entity.parentFileId = fileObject.parentFileId
        entity.fileExtension = fileObject.fileExtension
        entity.mimeType = fileObject.mimeType
        // Rows built from a file list are always stored as not deleted.
        entity.deleted = false
        entity.starred = fileObject.isStarred
        entity.trashed = fileObject.isTrashed
        entity.syncMeta = fileObject.syncMeta
        entity.ext1 = fileObject.channel
        entity.ext2 = fileObject.punishFlag.toString()
        return entity
    }
}
