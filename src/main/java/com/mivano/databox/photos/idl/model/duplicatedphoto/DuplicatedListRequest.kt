/*
 * Paged request for duplicate groups on a drive: marker holds the cursor and limit caps the page
 * size, 100 by default.
 */
package com.mivano.databox.photos.idl.model.duplicatedphoto

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class DuplicatedListRequest : Serializable {

    @JSONField(name = "drive_id")
    var driveId: String = ""

    @JSONField(name = "marker")
    var marker: String = ""

    @JSONField(name = "limit")
    var limit: Int = 100

}
