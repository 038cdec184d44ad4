/*
 * Request body for the recommend file search call. Each Kotlin property maps to a snake_case JSON
 * key.
 */
package com.mivano.databox.search.service.idl.model

import com.alibaba.fastjson.annotation.JSONField

import java.io.Serializable

/**
 * Only limit has a non-null default, which is 100. fastjson omits null properties by default, so
 * unset fields are left out of the JSON.
 */
class RecommendSearchFileRequest(
    @JSONField(name = "keywords")
    var keywords: String? = null,
    @JSONField(name = "drive_id_list")
    var driveIdList: List<String>? = null,
    @JSONField(name = "drive_id")
    var driveId: String? = null,
    @JSONField(name = "type")
    var type: String? = null,
    @JSONField(name = "category")
    var category: String? = null,
    @JSONField(name = "marker")
    var marker: String? = null,
    @JSONField(name = "limit")
    var limit: Int = 100,
    @JSONField(name = "order_by")
    var orderBy: String? = null,
) : Serializable
