/*
 * Holds a local file or folder entry as a serializable value with defaults for every field.
 */
package com.mivano.databox.filecore.idl.model.file

import java.io.Serializable

/**
 * Only isUpload is mutable.
 */
open class LocalFileModel(
    val fileId: String? = null,
    val path: String? = null,
    val size: Long? = null,
    val name: String? = null,
    val updateTime: Long? = null,
    val mimeType: String? = null,
    val isDirectory: Boolean = false,
    val subFileOrFolderCount: Int? = null,
    var isUpload: Boolean = false
) : Serializable
