/*
 * A response whose T payload is read from the JSON key result by both fastjson and Gson.
 */
package com.mivano.common.network

import com.alibaba.fastjson.annotation.JSONField
import com.google.gson.annotations.SerializedName

/**
 * 通用回包：业务数据在 result 中，code/message/success 同 [Http200ErrorModel]。
 */
class CommonResultResponse<T> : Http200ErrorModel() {
    @JSONField(name = "result")
    @SerializedName("result")
    var result: T? = null
}
