/*
 * Holds a response record for a file: a status code and message, plus the file's ids, paths, URLs,
 * type, hashes, size and timestamps. Fastjson fills it from JSON by the snake_case keys in the
 * JSONField annotations, not by the Kotlin property names. The class has no logic of its own.
 */
package com.mivano.databox.filepages.service.idl

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

/**
 * Each parameter has a default, so an absent key leaves strings null, booleans false and numbers
 * 0, and Kotlin also generates a no-argument constructor. A reported size or timestamp of 0 cannot
 * be told apart from a missing one. The authorization_info key fills data, and tags stays untyped.
 */
data class KingsoftRenameResponse(
    @JSONField(name = "code")
    val code: String? = null,
    @JSONField(name = "message")
    val message: String? = null,
    @JSONField(name = "authorization_info")
    val data: Map<String, Any>? = null,
    @JSONField(name = "domain_id")
    val domainId: String? = null,
    @JSONField(name = "drive_id")
    val driveId: String? = null,
    @JSONField(name = "parent_file_id")
    val parentFileId: String? = null,
    @JSONField(name = "parent_file_path")
    val parentFilePath: String? = null,
    @JSONField(name = "file_id")
    val fileId: String? = null,
    @JSONField(name = "file_path")
    val filePath: String? = null,
    @JSONField(name = "name")
    val name: String? = null,
    @JSONField(name = "download_url")
    val downloadUrl: String? = null,
    @JSONField(name = "url")
    val url: String? = null,
    @JSONField(name = "type")
    val type: String? = null,
    @JSONField(name = "file_extension")
    val fileExtension: String? = null,
    @JSONField(name = "content_type")
    val contentType: String? = null,
    @JSONField(name = "description")
    val description: String? = null,
    @JSONField(name = "status")
    val status: String? = null,
    @JSONField(name = "hidden")
    val hidden: Boolean = false,
    @JSONField(name = "tags")
    val tags: Any? = null,
    @JSONField(name = "meta")
    val meta: String? = null,
    @JSONField(name = "starred")
    val starred: Boolean = false,
    @JSONField(name = "thumbnail")
    val thumbNail: String? = null,
    @JSONField(name = "head_revision_id")
    val headRevisionId: String? = null,
    @JSONField(name = "content_hash")
    val contentHash: String? = null,
    @JSONField(name = "crc64_hash")
    val crc64Hash: String? = null,
    @JSONField(name = "size")
    val size: Long = 0L,
    @JSONField(name = "created_at")
    val createdAt: Long = 0L,
    @JSONField(name = "updated_at")
    val updatedAt: Long = 0L
) : Serializable
