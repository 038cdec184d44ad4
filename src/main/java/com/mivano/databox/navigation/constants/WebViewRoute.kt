/*
 * Names the webview domain and the enableFav parameter key.
 */
package com.mivano.databox.navigation.constants

object WebViewRoute {
    const val domain = "webview"
    const val KEY_ENABLE_FAV_BOOL_VALUE = "enableFav"

}
