/*
 * Callback reporting whether folder selection succeeded, the chosen folder, and a list of path
 * objects.
 */
package com.mivano.databox.filecore.move

import com.mivano.databox.filecore.idl.`object`.file.FileObject

/**
 * 文件夹选择结果回调
 */
interface CloudFolderSelectListener {
    fun folderSelectResult(isSuccess: Boolean, folder: FileObject, paths: List<FileObject>)
}
