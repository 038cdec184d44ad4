/*
 * Serializable holder whose JSON key "default" maps to a nullable list of hint strings.
 */
package com.mivano.databox.search.service.idl.model

import com.alibaba.fastjson.annotation.JSONField

import java.io.Serializable

class DefaultHint : Serializable {

    @JSONField(name = "default")
    var default: List<String>? = null
}
