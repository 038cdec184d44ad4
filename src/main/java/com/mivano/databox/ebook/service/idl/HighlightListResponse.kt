/*
 * Parses a highlight list reply: the JSON items array becomes highlights as HighlightModel
 * entries, and the HighlightResponse base keeps the version.
 */
package com.mivano.databox.ebook.service.idl

import com.alibaba.fastjson.annotation.JSONField
import com.mivano.databox.ebook.idl.model.HighlightModel

class HighlightListResponse(
    @JSONField(name = "version")
    version: Int,

    @JSONField(name = "items")
    val highlights: List<HighlightModel>
) : HighlightResponse(version)
