/*
 * Exception with the fixed code FilePermissionNotGranted and a caller-supplied message.
 */
package com.mivano.pantransfer.exception

import com.mivano.common.exception.PanException

class FilePermissionNotGrantedException(message:String): PanException(CODE, message) {

    companion object {
        const val CODE = "FilePermissionNotGranted"
    }
}
