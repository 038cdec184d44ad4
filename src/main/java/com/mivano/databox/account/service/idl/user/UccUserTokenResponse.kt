/*
 * Fastjson-bound response carrying one nullable string under the "result" key.
 */
package com.mivano.databox.account.service.idl.user

import com.alibaba.fastjson.annotation.JSONField

class UccUserTokenResponse {

    @JSONField(name = "result")
    var result: String? = null
}
