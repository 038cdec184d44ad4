/*
 * Response holding two nullable AiMemoryModel values, aiMemory and next, each left null when its
 * key is absent from the JSON.
 */
package com.mivano.databox.photos.idl.model.aimemory

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class AiMemoryDetailsResponse : Serializable {
    @JSONField(name = "aiMemory")
    var aiMemory: AiMemoryModel? = null

    @JSONField(name = "next")
    var next: AiMemoryModel? = null
}
