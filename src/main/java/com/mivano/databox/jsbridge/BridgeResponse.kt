/*
 * JSON envelope returned to JavaScript: an errorCode, "0" by default, plus a result map; toString
 * serializes it with Gson.
 */
package com.mivano.databox.jsbridge

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

class BridgeResponse @JvmOverloads constructor(
    errorCode: String? = "0",
    data: Map<String, Any?> = emptyMap()
) {

    @SerializedName("errorCode")
    var errorCode = errorCode

    @SerializedName("result")
    var result = data

    override fun toString(): String {
        return Gson().toJson(this)
    }

}
