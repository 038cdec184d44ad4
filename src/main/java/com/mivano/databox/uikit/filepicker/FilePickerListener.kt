package com.mivano.databox.uikit.filepicker

import com.mivano.databox.uikit.filepicker.bean.FileItemBeanImpl

/**
 * Receives the files picked in FilePickerActivity.
 */
interface FilePickerListener {
    fun selectedFileFinished(filePaths: MutableList<FileItemBeanImpl>?)
}
