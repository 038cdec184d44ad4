/*
 * Holds one backed-up file entry whose fields may all be null; toString returns only the name, or
 * an empty string when the name is null.
 */
package com.mivano.databox.transferpage.idl.model

import java.io.Serializable

class GetBackedUpFileItemResponse : Serializable {
    var name: String? = null
    var updated_at: String? = null
    var content_hash: String? = null
    override fun toString(): String {
        return name ?: ""
    }
}
