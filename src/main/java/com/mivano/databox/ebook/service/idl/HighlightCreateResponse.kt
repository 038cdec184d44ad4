/*
 * Parses the reply to a highlight create or update: the HighlightResponse base keeps the version,
 * and this adds the path and underline id.
 */
package com.mivano.databox.ebook.service.idl

import com.alibaba.fastjson.annotation.JSONField

class HighlightCreateResponse(
    @JSONField(name = "version")
    version: Int,

    @JSONField(name = "path")
    val path: String,

    @JSONField(name = "underline_id")
    val id: String
) : HighlightResponse(version)
