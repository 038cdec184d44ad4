package com.mivano.databox.biz.note.service.idl.model

import com.alibaba.fastjson.annotation.JSONField
import com.mivano.databox.filecore.idl.model.NoteModel
import java.io.Serializable

/**
 * 描述 : 笔记列表 返回
 */

data class NoteResponse(
    @JSONField(name = "result")
    var notes: List<NoteModel> ?= null,
    //查询下一页的标记
    @JSONField(name = "marker")
    var marker: String? = null,
    @JSONField(name = "total_count")
    var totalCount: Int? = null,
) : Serializable
