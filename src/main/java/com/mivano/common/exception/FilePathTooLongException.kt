/*
 * Path-length error: the given detail follows the fixed MESSAGE prefix.
 */
package com.mivano.common.exception

class FilePathTooLongException(message: String): PanException(CODE, MESSAGE + message) {

    companion object {
        const val CODE = "FilePathTooLong"
        const val MESSAGE = "File path too long: "
    }

}
