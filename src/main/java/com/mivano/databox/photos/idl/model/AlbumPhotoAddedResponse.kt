/*
 * Response listing the FileModel entries added to an album, read from file_list; it stays null if
 * that key is absent.
 */
package com.mivano.databox.photos.idl.model

import com.alibaba.fastjson.annotation.JSONField
import com.mivano.databox.filecore.idl.model.FileModel
import java.io.Serializable

class AlbumPhotoAddedResponse : Serializable {
    @JSONField(name = "file_list")
    var fileList: List<FileModel>? = null
}
