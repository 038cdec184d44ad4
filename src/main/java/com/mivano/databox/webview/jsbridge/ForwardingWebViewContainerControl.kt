/*
 * Declares the container control delegate that an implementer exposes for forwarding.
 */
package com.mivano.databox.webview.jsbridge

interface ForwardingWebViewContainerControl {

    val webViewContainerDelegate: WebViewContainerControl

}
