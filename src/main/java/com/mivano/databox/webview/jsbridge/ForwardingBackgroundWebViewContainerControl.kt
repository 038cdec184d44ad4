/*
 * Narrows the delegate type to BackgroundWebViewContainerControl, so implementers must supply a
 * background control.
 */
package com.mivano.databox.webview.jsbridge

interface ForwardingBackgroundWebViewContainerControl: ForwardingWebViewContainerControl {

    override val webViewContainerDelegate: BackgroundWebViewContainerControl

}
