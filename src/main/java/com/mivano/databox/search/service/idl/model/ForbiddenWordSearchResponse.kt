/*
 * Response of the forbidden-word check. Both fields stay null when the JSON omits them, so callers
 * must null-check them.
 */
package com.mivano.databox.search.service.idl.model

import com.alibaba.fastjson.annotation.JSONField

import java.io.Serializable

class ForbiddenWordSearchResponse : Serializable {

    @JSONField(name = "result")
    var result: String? = null

    @JSONField(name = "success")
    var success: Boolean? = null
}
