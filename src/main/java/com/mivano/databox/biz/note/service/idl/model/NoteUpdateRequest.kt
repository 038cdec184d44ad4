/*
 * Body for batchUpdate: applies one operation code to every listed doc_id at once.
 */
package com.mivano.databox.biz.note.service.idl.model

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class NoteUpdateRequest (
    @JSONField(name = "doc_ids")
    var docIds: List<String>,
    @JSONField(name = "operation")
    var operation: Int
): Serializable
