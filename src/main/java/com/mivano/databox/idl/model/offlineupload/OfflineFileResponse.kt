/*
 * JSON response body for an offline file request, holding a list of per-item errors and a list of
 * resulting file entries.
 */
package com.mivano.databox.idl.model.offlineupload

import com.alibaba.fastjson.annotation.JSONField

import java.io.Serializable

class OfflineFileResponse : Serializable {

    @JSONField(name = "errors")
    var errors: List<OfflineUploadError>? = null

    @JSONField(name = "result")
    var result: List<OfflineUploadFileInfo>? = null

}
