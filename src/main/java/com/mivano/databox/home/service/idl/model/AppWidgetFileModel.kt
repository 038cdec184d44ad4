/*
 * Holds one file's metadata as a data class that fulfils BaseFileModel, with every overridden
 * property nullable.
 */
package com.mivano.databox.home.service.idl.model

data class AppWidgetFileModel(
    override val fileId: String?,
    override val driveId: String?,
    override val fileExtension: String?,
    override val name: String?,
    override val category: String?,
    override val type: String?,
    override val size: Long?,
    override val createdAt: Long?,
    override val updatedAt: Long?,
    override val parentFileId: String?
) : BaseFileModel
