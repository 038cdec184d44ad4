/*
 * Identifies a message by sequence_id and a user by user_id; both default to null.
 */
package com.mivano.databox.community.service.idl.model

import com.alibaba.fastjson.annotation.JSONField

import java.io.Serializable

class ShareLikeMessageRequest : Serializable {
    @JSONField(name = "sequence_id")
    var sequenceId: Long? = null

    @JSONField(name = "user_id")
    var userId: String? = null
}
