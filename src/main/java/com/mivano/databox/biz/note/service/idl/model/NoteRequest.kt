/*
 * Paging and filter body shared by the note list and recent calls; status starts at 0 while the
 * other fields start null.
 */
package com.mivano.databox.biz.note.service.idl.model

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

/**
 * 描述 : 笔记列表 请求
 */

class NoteRequest : Serializable{
    @JSONField(name = "content")
    var content: String? = null

    /**
     * Caps the page size; the marker from the previous response selects the following page.
     */
    @JSONField(name = "limit")
    var limit: Int? = null

    // 查询下一页的标记
    @JSONField(name = "marker")
    var marker: String? = null

    // 排序字段
    @JSONField(name = "order_by")
    var orderBy: Int? = null

    // 排序方向
    @JSONField(name = "order_direction")
    var orderDirection: String? = null

    //状态
    @JSONField(name = "status")
    var status: Int? = 0
}
