/*
 * Maps each file to a thumbnail URL and icon resource for share lists, with a null URL for
 * forbidden or trashed files.
 */
package com.mivano.databox.share.helper

import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.util.getThumbnailUrlByType
import com.mivano.databox.share.R

object ShareFileThumbnailHelper {
    fun getFileListThumbnail(files: List<FileObject>): List<Pair<String?, Int>> {
        return files.map { getFileThumbnail(it) }
    }

    fun getFileThumbnail(fileObject: FileObject): Pair<String?, Int> {
        return when {
            // The forbidden check comes first, so a file that is both forbidden and trashed shows
            // the punish icon.
            fileObject.isForbiddenUseFile() -> null to R.drawable.file_icon_punish
            fileObject.isShareTrashed() -> null to R.drawable.file_icon_system_default
            else -> fileObject.getThumbnailUrlByType() to fileObject.iconResId
        }
    }
}
