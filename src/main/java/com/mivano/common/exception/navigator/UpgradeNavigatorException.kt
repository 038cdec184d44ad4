/*
 * Exception carrying the fixed code "UpgradeNavigator" to PanException, with an optional message
 * supplied by the caller.
 */
package com.mivano.common.exception.navigator

import com.mivano.common.exception.PanException

/**
 * Navigator 需要升级
 */
class UpgradeNavigatorException(message: String? = null) : PanException(CODE, message) {

    companion object {
        const val CODE = "UpgradeNavigator"
    }
}
