/*
 * Routes each WebView resource request through up to two optional interceptors before falling back
 * to default WebView handling. Both are built when the client is constructed: the cache handler
 * from remote config and the DNS handler from the given context. Either of them may be null.
 */
package com.mivano.databox.webview.interceptor

import android.content.Context
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.mivano.common.log.TraceUtil
import com.mivano.databox.webview.interceptor.cache.ZCacheManager
import com.mivano.databox.webview.interceptor.httpdns.HttpWebDns

/**
 * 内置WebView 资源拦截器
 */
open class WebViewInterceptClient(val context: Context?) : WebViewClient() {

    companion object {
        const val TAG = "WebViewInterceptClient"
    }

    /**
     * Both handlers are mutable, so callers can replace or clear them after construction; a null
     * handler is simply skipped.
     */
    var cacheResourceHandler: BaseBridgeInterceptor? =
        ZCacheManager.tryGetZCacheResourceControl()
    var httpWebDnsHandler: BaseBridgeInterceptor? = HttpWebDns.tryGetHttpWebDns(context)

    override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
        val requestUri = request?.url
        val method = request?.method
        val requestHeaders = request?.requestHeaders

        // Order matters here: a cache hit returns at once, so the DNS handler never sees requests
        // that the cache served.
        val cacheResponse = cacheResourceHandler?.onInterceptRequest(requestUri, method, requestHeaders)
        if (cacheResponse != null) {
            TraceUtil.trace(TAG, " shouldInterceptRequest has cacheResponse url = $requestUri")
            return cacheResponse
        }

        val httpWebDnsResponse =
            httpWebDnsHandler?.onInterceptRequest(requestUri, method, requestHeaders)
        if (httpWebDnsResponse != null) {
            TraceUtil.trace(TAG, " shouldInterceptRequest has httpWebDnsResponse url = $requestUri")
            return httpWebDnsResponse
        }

        return super.shouldInterceptRequest(view, request)
    }

}
