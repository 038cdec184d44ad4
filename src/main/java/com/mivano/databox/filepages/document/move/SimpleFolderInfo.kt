package com.mivano.databox.filepages.document.move

/**
 * Selected folder info.
 * Pass by move/copy result.
 */
class SimpleFolderInfo(
    var driveId: String?,
    var folderId: String?,
)
