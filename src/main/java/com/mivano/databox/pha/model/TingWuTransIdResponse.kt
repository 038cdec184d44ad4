/*
 * Receives an access token and transId parsed by fastjson, and either one stays null when its key
 * is missing.
 */
package com.mivano.databox.pha.model

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class TingWuTransIdResponse : Serializable {
    @JSONField(name = "accessToken")
    var accessToken: String? = null

    @JSONField(name = "transId")
    var transId: String? = null
}
