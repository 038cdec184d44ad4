/*
 * Groups optional shortcut details, file metadata and authorization info; fastjson reads each from
 * its snake_case key, leaving missing parts null.
 */
package com.mivano.databox.filepages.service.idl

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

data class KingsoftResponse(
     @JSONField(name = "shortcurt_details") val shortcurt_details: ShortcurtDetails? = null,
     @JSONField(name = "file_metadata") val file_metadata: FileMetadata? = null,
     @JSONField(name = "authorization_info") val authorization_info: AuthorizationInfo? = null
) : Serializable {
}
