/*
 * Request body whose single nullable fileName field fastjson writes under the JSON key fileName.
 */
package com.mivano.databox.develop.uploadtrace.service.idl

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class FileSignaturesRequest : Serializable {
    @field:JSONField(name = "fileName")
    var fileName: String? = null
}
