package com.mivano.databox.uikit.filepicker.bean

/**
 * A picked local file: its path (a content uri when the system picker gave one), name and size in bytes.
 */
class FileItemBeanImpl(
    val filePath: String,
    val fileName: String,
    val fileContentSize: Long
)
