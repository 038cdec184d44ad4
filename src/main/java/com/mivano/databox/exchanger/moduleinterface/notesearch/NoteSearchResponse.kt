/*
 * Search result page: JSON key items fills notes and next_marker fills marker, and notes defaults
 * to an empty list.
 */
package com.mivano.databox.exchanger.moduleinterface.notesearch

import com.alibaba.fastjson.annotation.JSONField
import com.mivano.databox.filecore.idl.model.NoteModel
import java.io.Serializable

data class NoteSearchResponse (
    /**
     * 记录列表
     */
    @JSONField(name = "items")
    var notes: List<NoteModel> = emptyList(),

    /**
     * 分页标识
     */
    @JSONField(name = "next_marker")
    var marker: String? = null
): Serializable
