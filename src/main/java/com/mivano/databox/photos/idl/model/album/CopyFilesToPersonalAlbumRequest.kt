/*
 * Request body that copies files from a shared album, given by sharedAlbumId, into a personal
 * album given by toAlbumId.
 */
package com.mivano.databox.photos.idl.model.album

import com.alibaba.fastjson.annotation.JSONField
import com.mivano.databox.filecore.idl.model.SimpleDriveFile
import java.io.Serializable

/**
 * The file list stays null until it is set, and both IDs default to empty strings.
 */
class CopyFilesToPersonalAlbumRequest : Serializable {
    /**
     * 文件列表
     */
    @JSONField(name = "driveFileList")
    
    var driveFileList: List<SimpleDriveFile>? = null

    /**
     * 共享相簿Id
     */
    @JSONField(name = "sharedAlbumId")
    
    var sharedAlbumId: String = ""

    /**
     * 个人相簿Id
     */
    @JSONField(name = "toAlbumId")
    
    var toAlbumId: String = ""
}
