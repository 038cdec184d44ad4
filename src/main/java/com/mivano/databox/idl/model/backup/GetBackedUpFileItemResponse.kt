/*
 * Holds one backed-up file entry's content hash, name and update time, each nullable.
 */
package com.mivano.databox.idl.model.backup

import java.io.Serializable

class GetBackedUpFileItemResponse : Serializable {
    var content_hash: String? = null
    var name: String? = null
    var updated_at: String? = null

    override fun toString(): String {
        // A null name prints as an empty string.
        return name ?: ""
    }
}
