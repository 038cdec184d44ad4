package com.mivano.databox.searchpages

import com.mivano.databox.filecore.idl.`object`.file.FileObject

// FileObject绑定的traceId信息
data class TraceFileObject(
    val fileObject: FileObject,
    val traceId: String
)
