/*
 * Carries album search parameters: keywords with type and category filters, plus marker paging and
 * an ordering key.
 */
package com.mivano.databox.search.service.idl.model

import com.alibaba.fastjson.annotation.JSONField

import java.io.Serializable

/**
 * Limit is the only non-nullable field and defaults to 100, so a request built without arguments
 * still sets a page size.
 */
class SearchAlbumRequest constructor(
    @JSONField(name = "keywords")
    var keywords: String? = null,
    @JSONField(name = "album_drive_id")
    var albumDriveId: String? = null,
    @JSONField(name = "type")
    var type: String? = null,
    @JSONField(name = "category")
    var category: String? = null,
    @JSONField(name = "marker")
    var marker: String? = null,
    @JSONField(name = "limit")
    var limit: Int = 100,
    @JSONField(name = "order_by")
    var orderBy: String? = null
) : Serializable
