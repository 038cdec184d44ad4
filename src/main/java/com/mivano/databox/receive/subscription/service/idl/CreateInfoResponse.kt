/*
 * Holds optional badge, entry, URL and level-name strings mapped from snake_case JSON keys by
 * fastjson, and is Serializable so it can travel inside a FollowItem.
 */
package com.mivano.databox.receive.subscription.service.idl

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class CreateInfoResponse(
    @JSONField(name = "badge_normal") var badgeNormal: String? = null,
    @JSONField(name = "entry") var entry: String? = null,
    @JSONField(name = "url") var url: String? = null,
    @JSONField(name = "level_name") var levelName: String? = null
) : Serializable
