/*
 * Data class of file attributes bound to snake_case JSON keys, so instances compare, hash and copy
 * by value.
 */
package com.mivano.databox.jsbridge.request

import com.alibaba.fastjson.annotation.JSONField

data class OpenApiRequest(
    @JSONField(name ="app")
    val app: String = "",
    @JSONField(name ="drive_id")
    val driveId: String = "",
    @JSONField(name ="file_extension")
    val fileExtension: String= "",
    @JSONField(name ="name")
    val name: String = "",
    @JSONField(name ="parent_file_id")
    val parentFileId: String = "",
    @JSONField(name ="size")
    val size: String = "",
    @JSONField(name ="type")
    val type: String = ""
)
