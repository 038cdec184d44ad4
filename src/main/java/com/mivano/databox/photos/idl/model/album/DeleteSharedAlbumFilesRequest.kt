/*
 * Request body that deletes files from a shared album, given as bare file IDs within one drive.
 */
package com.mivano.databox.photos.idl.model.album

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

/**
 * 删除共享相簿文件的请求体
 */
class DeleteSharedAlbumFilesRequest : Serializable {
    /**
     * Shared album the files are deleted from; fileIdList is non-null and starts as an empty list.
     */
    @JSONField(name = "sharedAlbumId")
    
    var sharedAlbumId: String = ""

    /**
     * 文件所在的drive id
     */
    @JSONField(name = "driveId")
    
    var driveId: String = ""

    /**
     * 待删除的文件id
     */
    @JSONField(name = "fileIdList")
    
    var fileIdList: List<String> = ArrayList()
}
