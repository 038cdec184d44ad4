/*
 * Describes a drive file, keyed by drive and file ids under JSON names, that also carries an
 * identify id and identify path.
 */
package com.mivano.databox.photos.albumsync

import com.alibaba.fastjson.annotation.JSONField
import com.mivano.databox.filecore.idl.model.SimpleDriveFile

data class AlbumSyncPhotoModel(
    @JSONField(name = "drive_id")
    override var driveId: String,
    @JSONField(name = "file_id")
    override var fileId: String,
    val identifyId: String,
    val identifyPath: String,
) : SimpleDriveFile(driveId, fileId)
