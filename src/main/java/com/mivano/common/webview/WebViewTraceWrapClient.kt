/*
 * Wraps an optional WebViewClient, writing each page start, page finish and error to TraceUtil
 * under the tag before forwarding the callback. Notification callbacks go to the wrapped client
 * and then to the base WebViewClient. Decision callbacks return the wrapped client's answer and
 * use the base class only when there is no wrapped client or, for interception, when the wrapped
 * client returns null. The SSL error and request-based error callbacks skip the base class
 * whenever a wrapped client exists.
 */
package com.mivano.common.webview

import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Build
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.RequiresApi
import com.mivano.common.log.TraceUtil

/**
 * 用于代理 webViewClient，以便 trace 页面加载过程及错误信息
 */
class WebViewTraceWrapClient(
    val tag: String,
    private val wrapClient: WebViewClient?,
) : WebViewClient() {

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        TraceUtil.trace("$tag onPageStarted url=$url")
        wrapClient?.onPageStarted(view, url, favicon)
        super.onPageStarted(view, url, favicon)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        TraceUtil.trace("$tag onPageFinished url=$url")
        wrapClient?.onPageFinished(view, url)
        super.onPageFinished(view, url)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        // The elvis falls back only when wrapClient is null, because the wrapped call returns a
        // non-null Boolean.
        return wrapClient?.shouldOverrideUrlLoading(view, url) ?: super.shouldOverrideUrlLoading(
            view,
            url
        )
    }

    @RequiresApi(Build.VERSION_CODES.N)
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        return wrapClient?.shouldOverrideUrlLoading(view, request)
            ?: super.shouldOverrideUrlLoading(view, request)
    }

    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest?
    ): WebResourceResponse? {
        // The return inside run exits the whole method, so a non-null response from the wrapped
        // client is served as is.
        wrapClient?.shouldInterceptRequest(view, request)?.run {
            return this
        }
        return super.shouldInterceptRequest(view, request)
    }

    override fun shouldInterceptRequest(view: WebView?, url: String?): WebResourceResponse? {
        wrapClient?.shouldInterceptRequest(view, url)?.run {
            return this
        }
        return super.shouldInterceptRequest(view, url)
    }

    @Suppress("DEPRECATION")
    override fun onReceivedError(
        view: WebView?,
        errorCode: Int,
        description: String?,
        failingUrl: String?
    ) {
        TraceUtil.trace("$tag onReceivedError errorCode=$errorCode, description=$description, failingUrl=$failingUrl")
        wrapClient?.onReceivedError(view, errorCode, description, failingUrl)
        super.onReceivedError(view, errorCode, description, failingUrl)
    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        TraceUtil.trace("$tag onReceivedError url=${request?.url}, code=${error?.errorCode}, msg=${error?.description}")
        wrapClient?.onReceivedError(view, request, error)
        // For main-frame requests the base implementation calls the deprecated onReceivedError
        // overload above, which would trace and forward the same error to the wrapped client a
        // second time.
        if (wrapClient == null) super.onReceivedError(view, request, error)
    }

    /**
     * The handler goes to the wrapped client, or to the base implementation when there is none.
     */
    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        TraceUtil.trace("$tag onReceivedSslError handler=$handler, error=$error")
        wrapClient?.onReceivedSslError(view, handler, error)
        // The base implementation cancels the handler, so calling it after the wrapped client
        // could override a proceed decision made there.
        if (wrapClient == null) super.onReceivedSslError(view, handler, error)
    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?
    ) {
        TraceUtil.trace("$tag onReceivedHttpError url=${request?.url}, code=${errorResponse?.statusCode}, reason=${errorResponse?.reasonPhrase}")
        wrapClient?.onReceivedHttpError(view, request, errorResponse)
        // Unlike the two error callbacks above, HTTP errors reach both the wrapped client and the
        // base class.
        super.onReceivedHttpError(view, request, errorResponse)
    }
}
