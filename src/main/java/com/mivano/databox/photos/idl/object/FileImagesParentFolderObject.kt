/*
 * Read-only view built once from a raw ParentFolder model, replacing missing values with empty
 * strings, false or an empty list. The description is built from the path names, with null names
 * dropped, in reverse order and joined with slashes. Latest images are converted one by one
 * through FileObject.fromModel, keeping only non-null results.
 */
package com.mivano.databox.photos.idl.`object`

import com.mivano.common.util.join
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.photos.idl.model.fileimages.ParentFolder
import com.mivano.databox.photos.idl.model.fileimages.ParentFolderPath

class FileImagesParentFolderObject(rawParent: ParentFolder) {

    /**
     * A null driveId in the model becomes an empty string.
     */
    val driveId: String = rawParent.driveId ?: ""

    val fileId: String = rawParent.fileId ?: ""

    /**
     * Unlike the other fields, the path is kept as is and may be null.
     */
    val path: List<ParentFolderPath>? = rawParent.path

    /**
     * 文件夹（相册）名称
     */
    val name: String = rawParent.name ?: ""

    /**
     * 文件夹（相册）路径
     */
    val description: String = rawParent.path?.mapNotNull { it.name }?.reversed().join("/")

    /**
     * 文件夹（相册）是否隐藏
     */
    val hidden: Boolean = rawParent.hidden ?: false

    /**
     * 文件夹（相册）下图片数量
     */
    val imageCount: Int = rawParent.imageCount

    /**
     * 文件夹下最新的图片
     */
    val latestImages: List<FileObject> = rawParent.latestImages?.mapNotNull { FileObject.fromModel(it) } ?: emptyList()
}
