/*
 * Serializable response pairing guessed files with a trace id, bound to JSON by fastjson.
 */
package com.mivano.databox.search.service.idl.model

import com.alibaba.fastjson.annotation.JSONField
import com.mivano.databox.filecore.idl.model.FileModel

import java.io.Serializable

/**
 * items starts as an empty list, though its type still admits null.
 */
class SearchGuessResponse(
    @JSONField(name = "items")
    var items: List<FileModel>? = emptyList(), // 文件列表
    @JSONField(name = "trace_id")
    var traceId: String? = null
) : Serializable
