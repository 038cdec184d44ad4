/*
 * Request body for a combined search, holding only keywords and an album drive id, both null by
 * default.
 */
package com.mivano.databox.search.service.idl.model

import com.alibaba.fastjson.annotation.JSONField

import java.io.Serializable

class SearchAllRequest constructor(
    @JSONField(name = "keywords")
    var keywords: String? = null,
    @JSONField(name = "album_drive_id")
    var albumDriveId: String? = null,
) : Serializable
