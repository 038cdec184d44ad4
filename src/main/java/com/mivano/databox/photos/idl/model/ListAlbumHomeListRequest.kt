/*
 * Adds a paging marker and a sort field and direction to the drive-id request, each null unless
 * set.
 */
package com.mivano.databox.photos.idl.model

import com.alibaba.fastjson.annotation.JSONField

class ListAlbumHomeListRequest : ListAlbumTabMainFeaturesRequest() {
    @JSONField(name = "marker")
    var marker: String? = null

    @JSONField(name = "order_by")
    var orderBy: String? = null

    @JSONField(name = "order_direction")
    var orderDirection: String? = null
}
