/*
 * Holds one recent-save file entry read from JSON by fastjson, with each property bound to its
 * snake_case key through @JSONField. The ten shared file fields override BaseRecentFileModel
 * members, so callers can handle it through that interface, while the remaining fields are extras
 * only this response carries.
 */
package com.mivano.databox.home.service.idl.model

import com.alibaba.fastjson.annotation.JSONField

/**
 * Every constructor property is nullable, so callers must handle null for each field.
 */
data class AppRecentSaveFileModelResponse(
    @JSONField(name = "type")
    override val type: String?,
    @JSONField(name = "drive_id")
    override val driveId: String?,
    @JSONField(name = "file_extension")
    override val fileExtension: String?,
    @JSONField(name = "name")
    override val name: String?,
    @JSONField(name = "category")
    override val category: String?,
    @JSONField(name = "file_id")
    override val fileId: String?,
    @JSONField(name = "size")
    override val size: Long?,
    @JSONField(name = "created_at")
    override val createdAt: String?,
    @JSONField(name = "updated_at")
    override val updatedAt: String?,
    @JSONField(name = "parent_file_id")
    override val parentFileId: String?,
    @JSONField(name = "video_media_metadata")
    val videoMediaMetadata: FileMediaMetadataModel?,
    @JSONField(name = "duration")
    val duration: String?,
    @JSONField(name = "action")
    val action: String?,
    @JSONField(name = "from_description")
    val fromDescription: String?,
    @JSONField(name = "hybrid_id")
    val hybridId: String?,
    @JSONField(name = "channel")
    val channel: String?,
    @JSONField(name = "file_count")
    val fileCount: Int?,
) : BaseRecentFileModel {
    /**
     * Declared outside the constructor, so equals, hashCode, copy and toString ignore it, and it
     * stays null until assigned.
     */
    @JSONField(name = "thumbnail")
    var thumbnail: String? = null
}
