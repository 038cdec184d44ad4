/*
 * Request body that deletes one moment, identified by the shared album ID together with the
 * activity ID inside it.
 */
package com.mivano.databox.photos.idl.model.album

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class DeleteMomentRequest : Serializable {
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
