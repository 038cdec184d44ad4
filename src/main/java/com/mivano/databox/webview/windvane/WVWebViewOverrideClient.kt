/*
 * WindVane WebView client that also forwards calls to an optional extra client. For the two query
 * methods, the extra client's answer wins whenever it is not null. For the two event methods,
 * WindVane's handling runs first and then the extra client's.
 */
package com.mivano.databox.webview.windvane

import android.content.Context
import android.os.Build
import android.taobao.windvane.webview.WVWebViewClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.RequiresApi

class WVWebViewOverrideClient(
    context: Context,
    private val extraWebViewClient: WebViewClient?
) : WVWebViewClient(context) {
    @RequiresApi(Build.VERSION_CODES.N)
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // A present extra client always returns a non-null Boolean, so WindVane's handling is used
        // only when there is no extra client.
        return extraWebViewClient?.shouldOverrideUrlLoading(view, request)
            ?: super.shouldOverrideUrlLoading(view, request)
    }

    override fun shouldInterceptRequest(
        view: WebView?, request: WebResourceRequest?
    ): WebResourceResponse? {
        // An extra client that returns null, as the default WebViewClient does, passes the request
        // on to WindVane's interception.
        return extraWebViewClient?.shouldInterceptRequest(view, request)
            ?: super.shouldInterceptRequest(view, request)
    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        extraWebViewClient?.onReceivedError(view, request, error)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        extraWebViewClient?.onPageFinished(view, url)
    }
}
