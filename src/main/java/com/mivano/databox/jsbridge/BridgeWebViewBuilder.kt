/*
 * Configures and creates ADriveBridgeWebView instances. Callers set the public properties, then
 * call build, which copies them onto WebSettings, attaches any clients and download listener, and
 * registers every handler from BridgeHandlerStore. Each build call reads the store afresh.
 */
package com.mivano.databox.jsbridge

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.webkit.DownloadListener
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebViewClient

class BridgeWebViewBuilder {
    var javaScriptEnabled: Boolean = true

    var domStorageEnabled: Boolean = true

    var buildInZoomControls: Boolean = true

    var displayZoomControls: Boolean = false

    /**
     * The setter only stores the value; whether it is applied is decided in build.
     */
    var userAgentString: String? = null
        set(value) {
            field = value
        }

    var allowFileAccess: Boolean = false

    /**
     * Defaults to WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE: insecure images and media load,
     * insecure scripts do not.
     */
    var mixedContentMode: Int = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

    var client: WebViewClient? = null

    var chromeClient: WebChromeClient? = null

    var builderDownloadListener: DownloadListener? = null

    @JvmOverloads
    fun build(context: Context, attrs: AttributeSet? = null): ADriveBridgeWebView {
        val webView = ADriveBridgeWebView(context, attrs)
        webView.settings.apply {
            javaScriptEnabled = this@BridgeWebViewBuilder.javaScriptEnabled
            domStorageEnabled = this@BridgeWebViewBuilder.domStorageEnabled
            builtInZoomControls = this@BridgeWebViewBuilder.buildInZoomControls
            displayZoomControls = this@BridgeWebViewBuilder.displayZoomControls
            // A null or empty string keeps the WebView's default user agent, e.g. "" is ignored.
            if (!TextUtils.isEmpty(this@BridgeWebViewBuilder.userAgentString)) {
                userAgentString = this@BridgeWebViewBuilder.userAgentString
            }
            allowFileAccess = this@BridgeWebViewBuilder.allowFileAccess
            mixedContentMode = this@BridgeWebViewBuilder.mixedContentMode
        }

        // Null clients and listeners are skipped, leaving the WebView's own defaults in place.
        client?.let { client ->
            webView.webViewClient = client
        }

        chromeClient?.let { chromeClient ->
            webView.webChromeClient = chromeClient
        }

        builderDownloadListener?.let {
            webView.setDownloadListener(it)
        }

        // Ready-made handlers are registered first and builder-made ones after, so a name present
        // in both ends with the builder's handler.
        BridgeHandlerStore.handlers.forEach { (api, handler) ->
            webView.registerHandler(api, handler)
        }

        BridgeHandlerStore.handlerBuilders.forEach { (api, handlerBuilder) ->
            val handler = kotlin.runCatching {
                handlerBuilder.invoke(webView)
            }.onFailure {
                Log.e("BridgeWebViewBuilder", "Failed to build handler for $api", it)
            }.getOrNull()
            handler?.let {
                webView.registerHandler(api, it)
            }
        }

        return webView
    }
}
