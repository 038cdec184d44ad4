/*
 * Request body that copies drive files into a shared album.
 */
package com.mivano.databox.photos.idl.model.album

import com.alibaba.fastjson.annotation.JSONField
import com.mivano.databox.filecore.idl.model.SimpleDriveFile
import java.io.Serializable

/**
 * The source files use the JSON key driveFileList, not the property name sourceFiles.
 */
class CopyFileRequest : Serializable {
    /**
     * 源照片文件列表
     */
    @JSONField(name = "driveFileList")
    
    var sourceFiles: List<SimpleDriveFile>? = null

    /**
     * 目标共享相簿Id
     */
    @JSONField(name = "toSharedAlbumId")
    
    var toSharedAlbumId: String = ""
}
