/*
 * Holds mutable settings for a file path bar: current drive and folder, file source, root path
 * object and display flags.
 */
package com.mivano.databox.filepages.document.filepath

import com.mivano.databox.filecore.FileSource
import com.mivano.databox.filecore.idl.`object`.file.FileObject

/**
 * Only rootPathFileObject has no default, so every caller must supply it; the drive and folder ids
 * may stay null.
 */
data class FilePathBarParams(
    var currentDriveId: String? = null,
    var currentFolderId: String? = null,

    var fileSource: FileSource = FileSource.FILE_LIST,
    var rootPathFileObject: FileObject,

    var isShowRoot: Boolean = false,
    var isSetSpecialTopFolder: Boolean = false
)
