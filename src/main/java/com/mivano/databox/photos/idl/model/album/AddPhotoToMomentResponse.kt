/*
 * Response holding the activity that results from adding photos to a moment, read from the JSON
 * key activity.
 */
package com.mivano.databox.photos.idl.model.album

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class AddPhotoToMomentResponse : Serializable {
    /**
     * 活动对象
     */
    @JSONField(name = "activity")
    
    var sharedAlbumActivityVO: SharedAlbumActivityVO? = null

}
