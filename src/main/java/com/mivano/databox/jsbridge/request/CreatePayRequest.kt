/*
 * fastjson fills these nullable payment fields from same-named JSON keys; an absent key leaves its
 * field null.
 */
package com.mivano.databox.jsbridge.request

import com.alibaba.fastjson.annotation.JSONField

class CreatePayRequest {
    @JSONField(name = "aliPayUrl")
    var aliPayUrl: String? = null

    @JSONField(name = "orderId")
    var orderId: String? = null

    @JSONField(name = "productId")
    var productId: String? = null
}
