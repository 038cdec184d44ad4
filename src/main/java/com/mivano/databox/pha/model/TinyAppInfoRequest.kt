/*
 * Request body with two optional ids, each serialized under the same JSON key by both Gson and
 * fastjson.
 */
package com.mivano.databox.pha.model

import com.alibaba.fastjson.annotation.JSONField
import com.google.gson.annotations.SerializedName

class TinyAppInfoRequest {
    @SerializedName("miniAppId")
    @JSONField(name = "miniAppId")
    var miniAppId: String? = null

    @SerializedName("appId")
    @JSONField(name = "appId")
    var appId: String? = null
}
