/*
 * Response holding a list of per-file results, read from the JSON key items into the property
 * files.
 */
package com.mivano.databox.photos.idl.model.album

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class CopyFilesToPersonalAlbumResponse : Serializable {
    /**
     * 每个文件的处理结果
     */
    @JSONField(name = "items")
    
    var files: List<HttpSubResult>? = null

}
