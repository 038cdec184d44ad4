/*
 * Holds one page of a shared album's files; the JSON key items fills the singular property item.
 */
package com.mivano.databox.photos.idl.model.album

import com.alibaba.fastjson.annotation.JSONField
import com.mivano.databox.filecore.idl.model.FileModel
import java.io.Serializable

class SharedAlbumsFilesResponse :Serializable{
    @JSONField(name = "items")
    var item:List<FileModel>?=null

    @JSONField(name = "next_marker")
    var nextMarker:String?=""
}
