/*
 * Extends FileModel with the chain of ancestor folders, read from the JSON key "ancestors"; the
 * list stays null when that key is absent.
 */
package com.mivano.databox.transferpage.idl.model

import com.alibaba.fastjson.annotation.JSONField
import com.mivano.databox.filecore.idl.model.FileModel
import java.io.Serializable

class FileTransferModel : FileModel(), Serializable {

    /** 父节点列表 */
    @JSONField(name = "ancestors")
    var pathList: MutableList<FolderMiniVO>? = null
}
