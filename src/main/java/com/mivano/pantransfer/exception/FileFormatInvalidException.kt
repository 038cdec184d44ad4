/*
 * A PanException whose code and message are both fixed constants.
 */
package com.mivano.pantransfer.exception

import com.mivano.common.exception.PanException

class FileFormatInvalidException : PanException(CODE, MESSAGE) {
    companion object {
        const val CODE = "FileFormatInvalid"
        const val MESSAGE: String = "FILE_FORMAT_EXCEPTION"
    }
}
