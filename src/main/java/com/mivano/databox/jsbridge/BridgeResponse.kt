package com.mivano.databox.jsbridge

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

class BridgeResponse @JvmOverloads constructor(
    errorCode: String = "0",
    result: Map<String, Any> = emptyMap()
) {

    @SerializedName("errorCode")
    var errorCode = errorCode

    @SerializedName("result")
    var result = result

    override fun toString(): String {
        return Gson().toJson(this)
    }

}
