/*
 * Serializable scope entry with a name, a scope code and its JsApi names. Each field has both
 * fastjson and Gson annotations, so both libraries map the same keys.
 */
package com.mivano.databox.pha.model

import com.alibaba.fastjson.annotation.JSONField
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class JsApiScope : Serializable {
    /**
     * 能力名称
     */
    @JSONField(name = "name")
    @SerializedName("name")
    var name: String? = null

    /**
     * 能力范围码
     */
    @JSONField(name = "scope")
    @SerializedName("scope")
    var scope: String? = null

    /**
     * JsApi 列表
     */
    @JSONField(name = "jsApi")
    @SerializedName("jsApi")
    var jsApi: List<String>? = null
}
