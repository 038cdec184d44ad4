/*
 * Page of share creator entries mapped by fastjson, with a next_marker for fetching the following
 * page.
 */
package com.mivano.databox.search.service.idl.model

import com.alibaba.fastjson.annotation.JSONField
import com.mivano.databox.filecore.idl.model.share.ShareCreatorResponse
import java.io.Serializable

/**
 * items defaults to an empty list, so callers get no null when the field is absent.
 */
class SearchShareSubscriberResponse(
    /**
     * 分页标记
     */
    @JSONField(name = "next_marker")
    var nextMarker: String? = null,

    @JSONField(name = "total_count")
    var totalCount: Int? = null,

    @JSONField(name = "items")
    var items: List<ShareCreatorResponse> = emptyList()
) : Serializable
