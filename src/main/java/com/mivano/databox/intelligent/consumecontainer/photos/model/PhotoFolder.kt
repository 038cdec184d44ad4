/*
 * Folder header row for the photos list, holding the folder, its name and a path string.
 */
package com.mivano.databox.intelligent.consumecontainer.photos.model

import com.mivano.common.util.join
import com.mivano.databox.photos.idl.model.fileimages.ParentFolder

class PhotoFolder(folder: ParentFolder) : AbsPhotosItem {
    val folder: ParentFolder = folder

    val title: String? = folder.name
    val folderPathDescription: String


    /**
     * Takes the names of the path entries, skipping null names, reverses them and joins them with
     * "/".
     */
    init {
        folderPathDescription =
            folder.path?.mapNotNull { it.name }?.reversed().join("/")
    }
}
