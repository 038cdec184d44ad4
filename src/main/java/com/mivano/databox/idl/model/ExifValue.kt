/*
 * A Serializable wrapper that binds the JSON key value to one nullable string.
 */
package com.mivano.databox.idl.model

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class ExifValue : Serializable {
    @JSONField(name="value")
    var value: String? = null
}
