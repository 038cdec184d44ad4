/*
 * Serializable model of one memory entry: nullable files and images lists, a musicDuration
 * starting at 0, and code, query, desc, music and prompt strings starting empty.
 */
package com.mivano.databox.photos.idl.model.aimemory

import com.alibaba.fastjson.annotation.JSONField
import com.mivano.databox.filecore.idl.model.FileModel
import com.mivano.databox.photos.aimemory.MemoryAdapter
import java.io.Serializable

class AiMemoryModel : Serializable {
    @JSONField(name = "files")
    var files: List<FileModel>? = null

    @JSONField(name = "images")
    var images: List<String>? = null

    /**
     * Unlike the fields mapped by name, this flag has no JSONField annotation.
     */
    var isSelected = false

    @JSONField(name = "musicDuration")
    var musicDuration = 0

    @JSONField(name = "code")
    var code = ""

    @JSONField(name = "query")
    var query: String = ""

    @JSONField(name = "desc")
    var desc: String = ""

    @JSONField(name = "music")
    var music: String = ""

    @JSONField(name = "prompt")
    var prompt: String = ""

    /**
     * Starts as MemoryAdapter.ViewType.ITEM and, like isSelected, carries no JSONField annotation.
     */
    var type: MemoryAdapter.ViewType = MemoryAdapter.ViewType.ITEM
}
