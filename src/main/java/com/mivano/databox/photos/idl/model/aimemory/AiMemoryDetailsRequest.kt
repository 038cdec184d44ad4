/*
 * Request body pairing a code with a category, both of which default to empty strings.
 */
package com.mivano.databox.photos.idl.model.aimemory

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class AiMemoryDetailsRequest : Serializable {
    @JSONField(name = "code")
    var code = ""

    @JSONField(name = "category")
    var category = ""
}
