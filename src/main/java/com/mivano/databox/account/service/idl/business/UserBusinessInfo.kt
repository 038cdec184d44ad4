/*
 * Carries a user's business identity, per-day discounted price and feature list, each mapped by
 * fastjson to a JSON key of the same name.
 */
package com.mivano.databox.account.service.idl.business

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class UserBusinessInfo : Serializable {
    @JSONField(name = "identity")
    var identity: String? = null

    @JSONField(name = "dayDiscPrice")
    var dayDiscPrice: Float? = null

    @JSONField(name = "features")
    var features: List<BusinessFeature>? = null
}
