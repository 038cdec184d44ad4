package com.mivano.pantransfer.rpc.idl.model.offlineupload

import com.alibaba.fastjson.annotation.JSONField

import java.io.Serializable

/**
 * Offline task error details
 */
class OfflineUploadError : Serializable {
    /**
     * Error code
     */
    @JSONField(name = "code")
    var code: String? = null

    /**
     * Detailed error message
     */
    @JSONField(name = "message")
    var message: String? = null

    /**
     * Download URL
     */
    @JSONField(name = "downloadUrl")
    var downloadUrl: String? = null
}
