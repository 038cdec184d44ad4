/*
 * String keys naming exception kinds for network loss, invalid data, file format and low cloud
 * space; the last uses spaces rather than snake case.
 */
package com.mivano.pantransfer.exception

class ExceptionConst {
    companion object {
        const val NETWORK_UNAVAILABLE_EXCEPTION = "network_unavailable_exception"
        const val NO_INVALID_DATA_EXCEPTION = "no_invalid_data_exception"
        const val FILE_FORMAT_EXCEPTION = "file_format_exception"
        const val NETWORK_UNAVAILABLE_AUTO_FAIL_EXCEPTION = "network_unavailable_auto_fail_exception"
        const val CLOUD_SPACE_INSUFFICIENT_EXCEPTION = "cloud space insufficient"
    }
}
