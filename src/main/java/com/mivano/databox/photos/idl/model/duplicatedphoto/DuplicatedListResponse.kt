/*
 * One page of duplicate groups, with nextMarker as the cursor that fills the next request's
 * marker.
 */
package com.mivano.databox.photos.idl.model.duplicatedphoto

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class DuplicatedListResponse : Serializable {

    /**
     * Defaults to an empty list, not null.
     */
    @JSONField(name = "items")
    var groups: List<DuplicatedFileModel> = emptyList()

    @JSONField(name = "next_marker")
    var nextMarker: String? = null

}
