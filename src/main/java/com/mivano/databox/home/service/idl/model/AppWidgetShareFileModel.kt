package com.mivano.databox.home.service.idl.model

/**
 * Carries the BaseFileModel properties plus action. All are nullable, and all take part in equals,
 * hashCode and copy.
 */
data class AppWidgetShareFileModel(
    override val fileId: String?,
    override val driveId: String?,
    override val fileExtension: String?,
    override val name: String?,
    override val category: String?,
    override val type: String?,
    override val size: Long?,
    override val createdAt: Long?,
    override val updatedAt: Long?,
    override val parentFileId: String?,
    val action: String?
) : BaseFileModel {

    // Not part of the constructor, so it is left out of copy, equals, hashCode and toString.
    var thumbnail: String? = null
}
