/*
 * Request body that creates a new moment in a shared album from the given photos; unlike adding to
 * a moment, it carries no activity ID.
 */
package com.mivano.databox.photos.idl.model.album

import com.alibaba.fastjson.annotation.JSONField
import com.mivano.databox.filecore.idl.model.SimpleDriveFile
import java.io.Serializable

class CreateMomentRequest : Serializable {
    /**
     * 照片
     */
    @JSONField(name = "files")
    
    var files: List<SimpleDriveFile>? = null

    /**
     * 共享相簿Id
     */
    @JSONField(name = "sharedAlbumId")
    
    var sharedAlbumId: String = ""
}
