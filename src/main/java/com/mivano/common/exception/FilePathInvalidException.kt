/*
 * Invalid path error; the detail is appended to MESSAGE, with code FilePathInvalid.
 */
package com.mivano.common.exception

class FilePathInvalidException(message: String): PanException(CODE, MESSAGE + message) {

    companion object {
        const val CODE = "FilePathInvalid"
        const val MESSAGE = "File path invalid: "
    }
}
