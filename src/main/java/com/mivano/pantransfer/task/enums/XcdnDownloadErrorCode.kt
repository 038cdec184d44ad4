package com.mivano.pantransfer.task.enums

/**
 * Codes 35 to 37 are local file errors and sit below all the start markers.
 */
object XcdnDownloadErrorCode {

    const val HTTP_SOCKET_START = 1000//http socket错误码起始标志
    const val HTTP_ERROR_CODE_START = 2000//http业务错误码起始标志
    const val EDGE_ERROR_START = 3000//接入端错误起始标志
    const val PEER_ERROR_START = 4000//对等端错误起始标志
    const val UNKOWN_ERROR = 5000//未知错误
    const val CHECKSUM_ERR = 35//校验错误
    const val RENAME_FAILED = 36//重命名失败
    const val OPEN_FAILED = 37//打开失败
}
