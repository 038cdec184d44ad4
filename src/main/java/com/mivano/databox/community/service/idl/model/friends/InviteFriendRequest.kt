/*
 * Holds the JSON fields of an invitation, with keys matching property names; the strings and the
 * features map stay null until set.
 */
package com.mivano.databox.community.service.idl.model.friends

import com.alibaba.fastjson.annotation.JSONField
import java.util.HashMap

class InviteFriendRequest {

    @JSONField(name = "features")
    var features: HashMap<String, String>? = null

    /**
     * Starts at 1, like origin, so both appear in output even when unassigned.
     */
    @JSONField(name = "inviteType")
    var inviteType: Int = 1

    @JSONField(name = "origin")
    var origin: Int = 1

    @JSONField(name = "remark")
    var remark: String? = null

    @JSONField(name = "selfDes")
    var selfDes: String? = null

    @JSONField(name = "source")
    var source: String? = null

    @JSONField(name = "targetId")
    var targetId: String? = null
}
