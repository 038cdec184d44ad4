/*
 * Holds note strings parsed by fastjson from the JSON "result" key.
 */
package com.mivano.databox.biz.note.service.idl.model

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

data class NoteUpdateResponse(
    @JSONField(name = "result")
    var notes: List<String>? = null
) : Serializable
