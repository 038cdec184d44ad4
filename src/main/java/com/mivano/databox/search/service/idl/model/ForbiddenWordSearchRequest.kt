/*
 * Request body for the forbidden-word check. It carries the query text and a source tag, and both
 * default to empty strings.
 */
package com.mivano.databox.search.service.idl.model

import com.alibaba.fastjson.annotation.JSONField

import java.io.Serializable

class ForbiddenWordSearchRequest(
    @JSONField(name = "query")
    var query: String = "",
    @JSONField(name = "from")
    var from: String = "",
) : Serializable {
    companion object {
        /**
         * Predefined value for the from field. The constructor does not apply it unless the caller
         * passes it.
         */
        const val SEARCH_FROM = "resource"
    }
}
