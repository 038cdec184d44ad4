/*
 * Maps one page of deleted files from a JSON reply, with next_marker as the paging token.
 */
package com.mivano.databox.recyclebin.service.idl

import com.alibaba.fastjson.annotation.JSONField
import com.mivano.databox.filecore.idl.model.FileModel
import java.io.Serializable

class FileDeletedListResponse : Serializable {
    /** 分页标志 */
    @JSONField(name = "next_marker")
    var nextMarker: String? = null
    /**
     * Stays null when the reply has no items key.
     */
    @JSONField(name = "items")
    var items: List<FileModel>? = null
}
