/*
 * Request body with share_id and limit; limit defaults to 100 when the caller sets none.
 */
package com.mivano.databox.community.service.idl.model

import com.alibaba.fastjson.annotation.JSONField

class RecentUpdateRequest {
    @JSONField(name = "share_id")
    var shareId: String? = null

    @JSONField(name = "limit")
    var limit: Int = 100
}
