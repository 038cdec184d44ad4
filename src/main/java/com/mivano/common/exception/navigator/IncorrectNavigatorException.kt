/*
 * Exception carrying the fixed code "IncorrectNavigator" to PanException, with an optional message
 * supplied by the caller.
 */
package com.mivano.common.exception.navigator

import com.mivano.common.exception.PanException

/**
 * 错误的云盘 Navigator
 */
class IncorrectNavigatorException(message: String? = null) : PanException(CODE, message) {

    companion object {
        const val CODE = "IncorrectNavigator"
    }
}
