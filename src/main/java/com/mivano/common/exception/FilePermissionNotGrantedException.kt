/*
 * Permission error whose message is passed through unchanged, with no prefix.
 */
package com.mivano.common.exception

class FilePermissionNotGrantedException(message: String): PanException(CODE, message) {

    companion object {
        const val CODE = "FilePermissionNotGranted"
    }

}
