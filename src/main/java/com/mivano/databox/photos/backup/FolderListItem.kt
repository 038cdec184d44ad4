/*
 * Wraps a MediaFolder for the folder list, adding a mutable enabled flag.
 */
package com.mivano.databox.photos.backup

import com.mivano.databox.photos.data.local.MediaFolder

data class FolderListItem(val folder: MediaFolder) {
    val name get() = folder.folder
    val id get() = folder.folderId
    val coverPath get() = folder.coverPath
    var isEnabled = true
}
