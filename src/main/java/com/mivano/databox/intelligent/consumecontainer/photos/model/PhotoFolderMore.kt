/*
 * Row that follows a folder's preview images when its imageCount is above 9.
 */
package com.mivano.databox.intelligent.consumecontainer.photos.model

import com.mivano.common.util.join
import com.mivano.databox.photos.idl.model.fileimages.ParentFolder

class PhotoFolderMore(folder: ParentFolder) : AbsPhotosItem {
    val folder: ParentFolder = folder
    val title: String? = folder.name
    val folderPathDescription: String

    /**
     * Builds the same path string as PhotoFolder, from reversed non-null names joined with "/".
     */
    init {
        folderPathDescription =
            folder.path?.mapNotNull { it.name }?.reversed().join("/")
    }
}
