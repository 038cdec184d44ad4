/*
 * JSON body for deleting one highlight; every field is required, and JSONField maps each property
 * to a snake_case key, e.g. id goes out as underline_id.
 */
package com.mivano.databox.ebook.service.idl

import com.alibaba.fastjson.annotation.JSONField

data class HighlightDeleteRequest(
    @JSONField(name = "underline_id")
    val id: String,
    @JSONField(name = "drive_id")
    val driveId: String,
    @JSONField(name = "file_id")
    val fileId: String,
    @JSONField(name = "version")
    val version: Int,
    @JSONField(name = "path")
    val path: String
)
