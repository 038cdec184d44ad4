/*
 * Holds the user IDs to look up, starting as an empty, non-null list.
 */
package com.mivano.databox.community.service.idl.model

import com.alibaba.fastjson.annotation.JSONField

class UserSummaryRequest {

    @JSONField(name = "userIds")
    var userIds: List<String> = emptyList<String>()
}
