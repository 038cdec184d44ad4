/*
 * Declares one hook that inspects a WebView request's URI, method and headers and returns a
 * substitute response, or null to pass it on.
 */
package com.mivano.databox.webview.interceptor

import android.net.Uri
import android.webkit.WebResourceResponse

interface BaseBridgeInterceptor {
    /*
     * 拦截WebView Http请求
     */

    fun onInterceptRequest(
        requestUri: Uri?,
        method: String?,
        requestHeaders: MutableMap<String, String>?
    ): WebResourceResponse?
}
