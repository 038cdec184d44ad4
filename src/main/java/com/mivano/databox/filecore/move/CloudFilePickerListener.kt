/*
 * Callback that receives the list of files once file picking finishes.
 */
package com.mivano.databox.filecore.move

import com.mivano.databox.filecore.idl.`object`.file.FileObject

/**
 * 文件选择完成回调
 */
interface CloudFilePickerListener {
    fun selectedFileFinished(fileObjects: List<FileObject>)
}
