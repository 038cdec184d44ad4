/*
 * Serializable fastjson model for one VIP entry, with a code, a name and an expiry.
 */
package com.mivano.databox.account.service.idl.business

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class VipInfoItem : Serializable {
    @JSONField(name = "code")
    var code: String? = null
    @JSONField(name = "expire")
    var expire: Long? = null
        get() = field?.let {
            it * 1000
        }

    @JSONField(name = "name")
    var name: String? = null
}
