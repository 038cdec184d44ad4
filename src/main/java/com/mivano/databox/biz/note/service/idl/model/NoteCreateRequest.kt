package com.mivano.databox.biz.note.service.idl.model

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

/**
 * 描述 : 新建笔记 请求
 */

class NoteCreateRequest(
    @JSONField(name = "drive_id")
    var driveId: String? = null,
    @JSONField(name = "value")
    var value: Any?=null,
    @JSONField(name = "title")
    var title: String? = null,
    @JSONField(name = "summary")
    var summary: String? = null,
    @JSONField(name = "resource_id")
    var resourceId: String? = null
) : Serializable
