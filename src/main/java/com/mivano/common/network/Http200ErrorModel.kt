/*
 * Holds the code, message and success fields of a JSON body, mapped by name for both fastjson and
 * Gson; each stays null when absent.
 */
package com.mivano.common.network

import com.alibaba.fastjson.annotation.JSONField
import com.google.gson.annotations.SerializedName
import java.io.Serializable

open class Http200ErrorModel : Serializable{
    @JSONField(name = "code")
    @SerializedName("code")
    var code: String? = null

    @JSONField(name = "message")
    @SerializedName("message")
    var message: String? = null

    @JSONField(name = "success")
    @SerializedName("success")
    var success: Boolean? = null
}
