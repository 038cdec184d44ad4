/*
 * List row for one image shown in a folder's preview.
 */
package com.mivano.databox.intelligent.consumecontainer.photos.model

import com.mivano.databox.filecore.idl.`object`.file.FileObject

class PhotoFolderChild(fileObject: FileObject) : AbsPhotosItem {
    val fileObject: FileObject = fileObject
}
