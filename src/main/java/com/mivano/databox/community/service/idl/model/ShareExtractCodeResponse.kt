/*
 * Holds optional share and friend_share records, each with a share id and password.
 */
package com.mivano.databox.community.service.idl.model

import com.alibaba.fastjson.annotation.JSONField

import java.io.Serializable

class ShareExtractCodeResponse : Serializable {
    @JSONField(name = "share")
    var share: ShareResponse? = null

    @JSONField(name = "friend_share")
    var friendShare: ShareResponse? = null

    /**
     * Serializable too, so serializing the outer object does not fail on these fields.
     */
    class ShareResponse : Serializable {
        @JSONField(name = "share_id")
        var shareId: String? = null

        @JSONField(name = "share_pwd")
        var sharePwd: String? = null
    }
}
