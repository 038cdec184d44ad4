/*
 * Preview link for an Office file plus an access token returned with it. Either is null if absent.
 */
package com.mivano.databox.documentsupport.service.idl.file

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class OfficePreviewUrlResponse : Serializable {
    @field:JSONField(name = "access_token")
    var accessToken: String? = null

    @field:JSONField(name = "preview_url")
    var previewUrl: String? = null

}
