/*
 * Bundles the drive files to copy with an album id, a share id, the to_ album and drive ids, and
 * extra string data, all nullable and null by default.
 */
package com.mivano.databox.photos.idl.model

import com.alibaba.fastjson.annotation.JSONField
import com.mivano.databox.filecore.idl.model.SimpleDriveFile
import java.io.Serializable

class CopyFileToAlbumRequest : Serializable {
    /**
     * Keys and values are both plain strings.
     */
    @JSONField(name = "addition_data")
    var additionData: Map<String, String>? = null
    @JSONField(name = "album_id")
    var albumId: String? = null
    @JSONField(name = "drive_file_list")
    var driveFileList: List<SimpleDriveFile>? = null
    @JSONField(name = "share_id")
    var shareId: String? = null
    @JSONField(name = "to_album_id")
    var toAlbumId: String? = null
    @JSONField(name = "to_drive_id")
    var toDriveId: String? = null
}
