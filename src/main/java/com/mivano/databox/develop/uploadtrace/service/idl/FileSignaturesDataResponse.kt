/*
 * Nullable fileName and uploadUrl pair that fastjson fills from the data object of a signatures
 * response.
 */
package com.mivano.databox.develop.uploadtrace.service.idl

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class FileSignaturesDataResponse : Serializable {
    @field:JSONField(name = "fileName")
    var fileName: String? = null

    @field:JSONField(name = "uploadUrl")
    var uploadUrl: String? = null
}
