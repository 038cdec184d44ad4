/*
 * Holds one note record exchanged as JSON, with fastjson's JSONField annotations binding
 * snake_case keys such as user_id or created_at to camelCase properties.
 */
package com.mivano.databox.filecore.idl.model

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

/**
 * Every property is nullable and defaults to null, so any key absent from the JSON stays null;
 * only status and type are var and can change after construction, while equality and copy cover
 * all fifteen properties.
 */
data class NoteModel(
    @JSONField(name = "status")
    var status: Int? = null,

    @JSONField(name = "top")
    val top: Int? = null,

    @JSONField(name = "title")
    val title: String? = null,

    @JSONField(name = "summary")
    val summary: String? = null,

    @JSONField(name = "media")
    val media: String? = null,

    @JSONField(name = "user_id")
    val userId: String? = null,

    @JSONField(name = "doc_id")
    val docId: String? = null,

    @JSONField(name = "drive_id")
    val driveId: String? = null,

    @JSONField(name = "created_at")
    val createdAt: Long? = null,

    @JSONField(name = "updated_at")
    val updatedAt: Long? = null,

    @JSONField(name = "media_list")
    val mediaList: List<NoteMedia>? = null,

    @JSONField(name = "version")
    val version: Int? = null,

    @JSONField(name = "keywords")
    val keywords: List<String>? = null,

    @JSONField(name = "text")
    val text: String? = null,

    @JSONField(name = "type")
    var type: String? = null
) : Serializable
