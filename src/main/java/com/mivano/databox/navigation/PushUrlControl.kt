/*
 * Routes a pushed URI by scheme: http and https open in the bridge web view, smartdrive goes to
 * Navigator.navigate, and any other scheme is only logged as an error.
 */
package com.mivano.databox.navigation

import android.app.Activity
import android.net.Uri
import com.mivano.common.log.TraceUtil
import com.mivano.databox.exchanger.moduleinterface.WebViewModuleApi
import kotlin.jvm.JvmStatic

object PushUrlControl {
    @JvmStatic
    fun handler(activity: Activity, uri: Uri) {
        TraceUtil.trace("[PushUrlControl] handler uri= $uri")
        when (uri.scheme) {
            "http", "https" -> {
                // If getInstance() returns null, the ?. call skips navigation and nothing is
                // logged.
                WebViewModuleApi.getInstance()?.nav2BridgeWebViewActivity(activity, uri.toString())
            }
            "smartdrive" -> {
                Navigator.navigate(activity, uri)
            }
            else -> TraceUtil.error("PushUrlControl", "navigate", "", "no matching type")
        }
    }
}
