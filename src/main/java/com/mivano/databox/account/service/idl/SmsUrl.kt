package com.mivano.databox.account.service.idl

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

/**
 * The address of the verification page that the server returns for a GetIvUrlRequest.
 */
class SmsUrl(
    @JSONField(name="url")
    var url: String = ""
) : Serializable {
}
