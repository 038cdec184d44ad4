/*
 * A JSON model of one archive entry. Folders can hold child entries in items, which forms a tree,
 * and updated_at maps to time.
 */
package com.mivano.databox.idl.model

import com.alibaba.fastjson.annotation.JSONField

class CompressFileItem {
    @JSONField(name = "is_folder")
    var isFolder: Boolean? = null
    @JSONField(name = "updated_at")
    var time: Long? = null
    @JSONField(name = "size")
    var size: Long? = null
    @JSONField(name = "name")
    var name: String? = null
    @JSONField(name = "items")
    var items: MutableList<CompressFileItem>? = null
}
