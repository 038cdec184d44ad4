/*
 * Carries an album id and a list of drive files as one serializable request body with snake_case
 * JSON keys.
 */
package com.mivano.databox.photos.idl.model

import com.alibaba.fastjson.annotation.JSONField
import com.mivano.databox.filecore.idl.model.SimpleDriveFile
import java.io.Serializable

class AlbumPhotoRequest(
        @JSONField(name = "album_id")
        var albumId: String?,
        @JSONField(name = "drive_file_list")
        var fileList: List<SimpleDriveFile>?
) : Serializable
