/*
 * Describes one album search entry with its group id, cover URL and count, read from snake_case
 * JSON keys.
 */
package com.mivano.databox.search.service.idl.model

import com.alibaba.fastjson.annotation.JSONField

import java.io.Serializable

/**
 * Every field is nullable and defaults to null, so absent keys stay null.
 */
class SearchAlbumAIItemResponse constructor(
    @JSONField(name = "type")
    var type: String? = null,
    @JSONField(name = "count")
    var count: Int? = null,
    @JSONField(name = "name")
    var name: String? = null,
    @JSONField(name = "cover_url")
    var coverUrl: String? = null,
    @JSONField(name = "group_id")
    var groupId: String? = null,
) : Serializable
