/*
 * Holds a system file's drive id, file id, name and path, each null until set.
 */
package com.mivano.databox.idl.model.backup

import java.io.Serializable

class GetSystemFileInfoResponse : Serializable {
    var drive_id: String? = null
    var file_id: String? = null
    var name: String? = null
    var path: String? = null
}
