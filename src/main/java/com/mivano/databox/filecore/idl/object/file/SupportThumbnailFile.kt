/*
 * Exposes thumbnail paths: default, big, and per ThumbnailSizeTypeEnum size.
 */
package com.mivano.databox.filecore.idl.`object`.file

interface SupportThumbnailFile {

    val thumbnailPath: String?

    val bigThumbnailPath: String?

    fun getThumbnailPath(type: ThumbnailSizeTypeEnum?): String?
}
