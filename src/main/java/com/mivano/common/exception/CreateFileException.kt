/*
 * Signals file-creation failure; a null message appends the literal text null.
 */
package com.mivano.common.exception

class CreateFileException(message: String?): PanException(CODE, MESSAGE + message) {

    companion object {
        const val CODE = "CreateFile"
        const val MESSAGE = "create file failed: "
    }
}
