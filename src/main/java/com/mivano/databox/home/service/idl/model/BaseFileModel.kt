/*
 * Declares the nullable metadata every implementing file model exposes, with createdAt and
 * updatedAt held as Long.
 */
package com.mivano.databox.home.service.idl.model

interface BaseFileModel {
    val category: String?
    val createdAt: Long?
    val driveId: String?
    val fileExtension: String?
    val fileId: String?
    val name: String?
    val parentFileId: String?
    val size: Long?
    val type: String?
    val updatedAt: Long?
}
