/*
 * Body for getNote: names one note by doc_id and resource_id, and status is sent as 0 unless set.
 */
package com.mivano.databox.biz.note.service.idl.model

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class NoteDetailRequest(
    @JSONField(name = "doc_id")
    var docId: String? = null,
    //状态
    @JSONField(name = "status")
    var status: Int = 0,
    @JSONField(name = "resource_id")
    var resourceId: String? = null,
) : Serializable
