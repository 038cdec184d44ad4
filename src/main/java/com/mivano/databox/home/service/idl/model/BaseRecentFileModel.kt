/*
 * Has the same nullable fields as BaseFileModel, except that createdAt and updatedAt are held as
 * strings.
 */
package com.mivano.databox.home.service.idl.model

interface BaseRecentFileModel {
    val category: String?
    val createdAt: String?
    val driveId: String?
    val fileExtension: String?
    val fileId: String?
    val name: String?
    val parentFileId: String?
    val size: Long?
    val type: String?
    val updatedAt: String?
}
