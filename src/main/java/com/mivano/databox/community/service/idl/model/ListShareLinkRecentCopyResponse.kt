/*
 * Reply for recently saved share-link copies: the copy entries and a marker for fetching the next
 * page.
 */
package com.mivano.databox.community.service.idl.model

import com.alibaba.fastjson.annotation.JSONField

/**
 * function：分享链接-最近保存返回
 *
 */
class ListShareLinkRecentCopyResponse {
    @JSONField(name = "items")
    var items: List<ShareLinkRecentCopyModel>? = null
    @JSONField(name = "next_marker")
    var nextMarker: String? = null
}
