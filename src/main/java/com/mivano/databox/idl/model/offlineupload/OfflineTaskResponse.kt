/*
 * JSON response pairing a list of offline upload tasks with a list of errors; either list stays
 * null when its key is absent.
 */
package com.mivano.databox.idl.model.offlineupload

import com.alibaba.fastjson.annotation.JSONField

import java.io.Serializable

class OfflineTaskResponse : Serializable {
    @JSONField(name = "errors")
    var errors: List<OfflineUploadError>? = null

    @JSONField(name = "result")
    var result: List<OfflineUploadTask>? = null

}
