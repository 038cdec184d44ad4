/*
 * Error entry used by the offline upload responses, mapped by fastjson from its code, downloadUrl
 * and message keys; every field is nullable.
 */
package com.mivano.databox.idl.model.offlineupload

import com.alibaba.fastjson.annotation.JSONField

import java.io.Serializable

class OfflineUploadError : Serializable {

    @JSONField(name = "code")
    var code: String? = null

    @JSONField(name = "downloadUrl")
    var downloadUrl: String? = null

    @JSONField(name = "message")
    var message: String? = null

}
