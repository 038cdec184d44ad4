/*
 * Holds a result code and a list of FolderCoverItem entries; each stays null when its JSON key is
 * absent.
 */
package com.mivano.databox.filepages.service.idl

import com.alibaba.fastjson.annotation.JSONField
import com.mivano.databox.filecore.idl.model.FolderCoverItem
import java.io.Serializable

class ListFolderCoversResponse : Serializable {
    @JSONField(name = "code")
    var code: String? = null

    @JSONField(name = "items")
    var items: List<FolderCoverItem>? = null
}
