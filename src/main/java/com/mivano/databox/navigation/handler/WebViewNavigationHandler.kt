/*
 * Opens a web page for the "webview" host. The url query value must be non-empty and must pass
 * BridgeController's allowlist check. It then launches through CollectWebViewActivity,
 * PHAInitializer or BridgeWebHelper, depending on two flags.
 */
package com.mivano.databox.navigation.handler

import android.content.Context
import android.net.Uri
import com.mivano.common.exception.navigator.IncorrectNavigatorException
import com.mivano.databox.R
import com.mivano.databox.pha.PHAInitializer
import com.mivano.databox.webview.bookmark.CollectWebViewActivity
import com.mivano.databox.webview.jsbridge.BridgeController
import com.mivano.databox.webview.jsbridge.BridgeWebHelper

object WebViewNavigationHandler : BaseNavigationHandler("webview") {

    override suspend fun handleResult(context: Context, navigationUri: Uri, lowerPath: String) {
        // lowerPath is never read, so every path under this host is handled the same way.
        val url = navigationUri.getQueryParameter("url")
        val enableFav = navigationUri.getQueryParameter("enableFav") == "true"
        if (url.isNullOrEmpty()) throw IncorrectNavigatorException("webView navigation url is null")
        // A URL that fails the allowlist check is rejected with a localized message before
        // anything is launched.
        if (!BridgeController.checkUrlIsWhiteList(url)) throw IncorrectNavigatorException(context.getString(R.string.url_not_the_white_list))
        // When enableFav is exactly "true", it takes precedence and the pha flag is ignored.
        if (enableFav) {
            CollectWebViewActivity.launchUrl(context, url)
        } else {
            val paha = navigationUri.getQueryParameter("pha") ?: "false"
            // Unlike enableFav, pha is compared case-insensitively, so "TRUE" also selects
            // PHAInitializer; a missing value counts as false.
            if (paha.equals("true", ignoreCase = true)) {
                PHAInitializer.launch(context, url)
            } else {
                BridgeWebHelper.launchUrl(context, url)
            }
        }
        return Unit
    }
}
