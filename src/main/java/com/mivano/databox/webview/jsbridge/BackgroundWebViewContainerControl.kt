package com.mivano.databox.webview.jsbridge

/**
 * A container that keeps its web view in the background: it is told when a page asks to be shown,
 * and may take over loading a page (true) instead of opening a new web view screen.
 */
interface BackgroundWebViewContainerControl : WebViewContainerControl {
    fun onPageDisplay(loadUrl: String?)

    fun onPageLoad(loadUrl: String?, loadContent: String?, args: BridgeArgs?): Boolean
}
