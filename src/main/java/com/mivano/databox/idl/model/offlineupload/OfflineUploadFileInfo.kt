/*
 * Single-field JSON entry carrying the fileId of an offline upload result.
 */
package com.mivano.databox.idl.model.offlineupload

import com.alibaba.fastjson.annotation.JSONField

import java.io.Serializable

class OfflineUploadFileInfo : Serializable {
    @JSONField(name = "fileId")
    var fileId: String? = null

}
