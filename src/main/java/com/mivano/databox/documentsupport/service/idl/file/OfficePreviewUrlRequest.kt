/*
 * Identifies the file, by drive_id and file_id, whose Office preview link is requested.
 */
package com.mivano.databox.documentsupport.service.idl.file

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class OfficePreviewUrlRequest : Serializable{
    @field:JSONField(name = "drive_id")
    var driveId: String? = null

    @field:JSONField(name = "file_id")
    var fileId: String? = null
}
