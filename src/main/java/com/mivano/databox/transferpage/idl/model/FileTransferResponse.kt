/*
 * Holds one page of transfer items and the cursor for the next page, on top of the fields
 * inherited from FileModel. When their keys are absent, items stays null and nextMarker stays
 * empty.
 */
package com.mivano.databox.transferpage.idl.model

import com.alibaba.fastjson.annotation.JSONField
import com.mivano.databox.filecore.idl.model.FileModel
import java.io.Serializable

class FileTransferResponse : FileModel(), Serializable {

    @JSONField(name = "items")
    var items: MutableList<FileTransferModel>? = null

    @JSONField(name = "next_marker")
    var nextMarker: String = ""
}
