/*
 * The caller may omit the message; it is then passed on as null.
 */
package com.mivano.common.exception

/**
 * 不符合常理或预期的调用方式
 */
class IncorrectInvokeException(message: String? = null): PanException(CODE, message) {

    companion object {
        const val CODE = "IncorrectInvokeException"
    }

}
