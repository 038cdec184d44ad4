/*
 * Holds a file count, a path and a list of backed-up file items, with an extra local-only page
 * offset.
 */
package com.mivano.databox.idl.model.backup

import java.io.Serializable

class GetBackedUpFileListResponse : Serializable {
    var count: Int = 0

    var path: String? = null

    var items = listOf<GetBackedUpFileItemResponse>()

    // Not serialized
    @Transient
    var pageOffset: Int = -1
}
