/*
 * Request body that adds photos to an existing moment, naming the shared album and the activity by
 * ID.
 */
package com.mivano.databox.photos.idl.model.album

import com.alibaba.fastjson.annotation.JSONField
import com.mivano.databox.filecore.idl.model.SimpleDriveFile
import java.io.Serializable

/**
 * Both IDs default to empty strings, while the photo list stays null until it is set.
 */
class AddPhotoToMomentRequest : Serializable {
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

    /**
     * 活动（时刻）id
     */
    @JSONField(name = "activityId")
    
    var activityId: String = ""
}
