package com.mivano.databox.filepages.event

import com.mivano.databox.filecore.idl.`object`.file.FileObject

/**
 * 单独打开文件事件
 */
class OpenFileForAloneEvent(val file: FileObject, val canCreate: Boolean)
