package com.mivano.databox.uikit.filepicker.bean

/**
 * One crumb of the picker's folder path: the folder's name.
 */
class FileNavBeanImpl(val dirName: String)
