/*
 * Wraps the JSON data field; data stays null when the response lacks it.
 */
package com.mivano.databox.develop.uploadtrace.service.idl

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class FileSignaturesResponse : Serializable {
    @field:JSONField(name = "data")
    var data: FileSignaturesDataResponse? = null
}
