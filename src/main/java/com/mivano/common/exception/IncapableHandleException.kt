package com.mivano.common.exception

/**
 * When the server is incapable of handling the request with specified parameters.
 * 给定的参数不能决定服务器能做处理
 */
class IncapableHandleException(message: String? = null): PanException(CODE, message) {

    /**
     * The message may be null and is passed on unchanged.
     */
    companion object {
        const val CODE = "IncapableException"
    }

}
