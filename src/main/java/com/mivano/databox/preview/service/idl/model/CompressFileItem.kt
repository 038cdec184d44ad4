/*
 * One entry in an archive listing, read by fastjson from snake_case keys. Every field is nullable.
 */
package com.mivano.databox.preview.service.idl.model

import com.alibaba.fastjson.annotation.JSONField

class CompressFileItem {

    @JSONField(name = "is_folder")
    var isFolder: Boolean? = null

    @JSONField(name = "name")
    var name: String? = null

    /**
     * Child entries use the same type, so nested folders form a tree.
     */
    @JSONField(name = "items")
    var items: MutableList<CompressFileItem>? = null

    /**
     * Filled from the "updated_at" key.
     */
    @JSONField(name = "updated_at")
    var time: Long? = null


    @JSONField(name = "size")
    var size: Long? = null


}
