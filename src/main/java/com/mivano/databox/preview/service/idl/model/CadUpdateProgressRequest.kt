/*
 * Body for the CAD progress call. Each property is nullable and starts as null, and fastjson
 * writes it under the snake_case key given in JSONField.
 */
package com.mivano.databox.preview.service.idl.model

import com.alibaba.fastjson.annotation.JSONField

/**
 * CAD请求参数
 */
class CadUpdateProgressRequest {

    @JSONField(name = "drive_id")
    var driveId: String? = null

    @JSONField(name = "file_id")
    var fileId: String? = null

    @JSONField(name = "file_extension")
    var fileExtension: String? = null

    @JSONField(name = "cad_name")
    var cadName: String? = null

}
