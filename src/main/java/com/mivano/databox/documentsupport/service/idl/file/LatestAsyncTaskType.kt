/*
 * Two task kinds, each paired with a fixed dotted type string.
 */
package com.mivano.databox.documentsupport.service.idl.file

enum class LatestAsyncTaskType(val type: String) {
    FILE_COPY("file.copy"),
    FILE_MOVE("file.move"),
}
