/*
 * Share creator profile mapped by fastjson; every property is a constructor parameter with a
 * default, so the class also gets a no-argument constructor.
 */
package com.mivano.databox.filecore.idl.model.share

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class ShareCreatorResponse(
    @JSONField(name = "phone") var phone: String? = null,
    @JSONField(name = "avatar") var avatar: String? = null,
    @JSONField(name = "description") var description: String? = null,
    @JSONField(name = "user_id") var userId: String? = null,
    @JSONField(name = "nick_name") var nickName: String? = null,
    @JSONField(name = "is_following") var isFollowing: Boolean = false
): Serializable
