/*
 * Converts a file-core FileObject into this FileModel subclass by copying each listed property
 * onto a fresh instance. The method never reads the instance it is called on, so any instance can
 * do the conversion. Properties not assigned here keep whatever value construction gave them.
 */
package com.mivano.databox.pha.model

import com.mivano.databox.filecore.idl.model.FileModel
import com.mivano.databox.filecore.idl.`object`.file.FileObject

class TinyAppCloudFileModel : FileModel(){

    fun parseToTinyAppCloudFileModel(fileObject: FileObject): TinyAppCloudFileModel {
        return TinyAppCloudFileModel().apply {
            contentType = fileObject.contentType
            fileExtension = fileObject.fileExtension
            thumbnail = fileObject.thumbnail
            punishFlag = fileObject.punishFlag
            status = fileObject.status
            syncMeta = fileObject.syncMeta
            type = fileObject.type
            domainId = fileObject.domainId
            starred = fileObject.isStarred
            // The three metadata properties differ only in capitalization between the two types,
            // for example imageMediaMetadata becomes imageMediaMetaData.
            imageMediaMetaData  = fileObject.imageMediaMetadata
            videoMediaMetaData = fileObject.videoMediaMetadata
            videoPreviewMetaData = fileObject.videoPreviewMetadata
            mimeType = fileObject.mimeType
            size = fileObject.size
            // Both timestamps, here and createdAt below, come from the FileObject's original
            // created and updated values.
            updatedAt = fileObject.originalUpdatedAt
            name = fileObject.name
            crc64Hash = fileObject.crc64Hash
            createdAt = fileObject.originalCreatedAt
            category = fileObject.category
            driveId = fileObject.driveId
            encryptMode = fileObject.encryptMode
            hidden = fileObject.isHidden
            revisionId = fileObject.revisionId
            contentHashName = fileObject.contentHashName
            contentHash = fileObject.contentHash
            parentFileId = fileObject.parentFileId
            fileId = fileObject.fileId
        }
    }
}
