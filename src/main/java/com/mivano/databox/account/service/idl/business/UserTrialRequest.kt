/*
 * Serializable request body with one nullable feature code, serialized by fastjson under the name
 * "featureCode".
 */
package com.mivano.databox.account.service.idl.business

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class UserTrialRequest : Serializable {
    @JSONField(name = "featureCode")
    var featureCode: String? = null
}
