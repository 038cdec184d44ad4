package com.mivano.pantransfer.exception

import com.mivano.common.exception.PanException

/**
 * A PanException with a fixed code and a caller-supplied message.
 */
class FileNotExistException(message: String) : PanException(CODE, message) {
    companion object {
        const val CODE = "FileNotExist"
    }
}
