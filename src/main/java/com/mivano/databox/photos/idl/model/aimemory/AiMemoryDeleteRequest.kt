/*
 * Request body holding one code, which fastjson writes under the key "code".
 */
package com.mivano.databox.photos.idl.model.aimemory

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class AiMemoryDeleteRequest : Serializable {
    @JSONField(name = "code")
    var code = ""
}
