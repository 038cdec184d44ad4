/*
 * Names the safebox domain and its enable action.
 */
package com.mivano.databox.navigation.constants

//保险箱
object SafeBoxRoute {
    const val domain = "safebox"
    const val ACTION_ENABLE = "enable"//开通保险箱
}
