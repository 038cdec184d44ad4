/*
 * Response holding the activity that results from copying files into a shared album, under the
 * JSON key activity.
 */
package com.mivano.databox.photos.idl.model.album

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class CopyFileResponse : Serializable {
    /**
     * 活动
     */
    @JSONField(name = "activity")
    
    var sharedAlbumActivityVO: SharedAlbumActivityVO? = null

}
