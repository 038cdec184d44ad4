/*
 * Holds one quick-access entry with a name, a type and a count, each mapped to a snake_case JSON
 * key.
 */
package com.mivano.databox.photos.idl.model

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class AlbumQuickAccessItem : Serializable {
    @JSONField(name = "name")
    var name: String? = null
    /**
     * Stays 0 if nothing sets it.
     */
    @JSONField(name = "total_count")
    var totalCount: Int = 0
    @JSONField(name = "type")
    var type: String? = null
}
