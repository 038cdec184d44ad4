/*
 * A generic fastjson wrapper that reads the "items" key as a list of T.
 */
package com.mivano.databox.photos.idl.model

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class GeneralSectionResponse<T> : Serializable {
    @JSONField(name = "items")
    var items: List<T>? = null
}
