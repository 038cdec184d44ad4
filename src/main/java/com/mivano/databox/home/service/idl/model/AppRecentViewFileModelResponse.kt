/*
 * Holds one recently viewed file as mapped by fastjson, with each property tied to its snake_case
 * JSON key. Every constructor value is nullable, so a key missing from the payload leaves that
 * property null.
 */
package com.mivano.databox.home.service.idl.model

import com.alibaba.fastjson.annotation.JSONField

/**
 * The ten override parameters fill BaseRecentFileModel. The other eleven are specific to this
 * response: video metadata and progress, action, source, compilation, folder display, group and
 * played.
 */
data class AppRecentViewFileModelResponse(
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
    val duration: String?, // 视频时长
    @JSONField(name = "progress_percentage")
    val progressPercentage: Int?, // 观看进度,进度百分比整数
    @JSONField(name = "action")
    val action: String?,
    @JSONField(name = "from_source_description")
    val fromSourceDescription : String?,
    @JSONField(name = "compilation_id")
    val compilationId: String?,
    @JSONField(name = "file_folder_display")
    val fileFolderDisplay: String?,
    @JSONField(name = "group_id")
    val groupId: String?,
    @JSONField(name = "group_name")
    val groupName: String?,
    @JSONField(name = "group_type")
    val groupType: String?,
    @JSONField(name = "played")
    val played: Int?,
) : BaseRecentFileModel {

    // This property is declared in the body, so the data class's equals, hashCode, toString and
    // componentN functions leave it out, and copy() resets it to null.
    @JSONField(name = "thumbnail")
    var thumbnail: String? = null

}
