/*
 * Wraps cover items and whether a user picked them, both null if absent from JSON.
 */
package com.mivano.databox.filecore.album

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class Cover<T> : Serializable {
    @JSONField(name = "list")
    var list: List<T>? = null
    @JSONField(name = "user_specified")
    var userSpecified: Boolean? = null
}
