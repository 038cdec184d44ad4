/*
 * No-op background container control that ignores every page event, while onClose and onPageLoad
 * both return false.
 */
package com.mivano.databox.webview.jsbridge

object DefaultBackgroundWebViewContainerControl: BackgroundWebViewContainerControl {
    override fun onPageFinished(url: String) {}
    override fun onPageStarted(url: String) {}
    override fun onPageReceivedError(url: String) {}
    override fun onClose(deep: Int?): Boolean {
        return false
    }

    override fun onPageDisplay(loadUrl: String?) {
    }

    override fun onPageLoad(loadUrl: String?, loadContent: String?, args: BridgeArgs?): Boolean {
        return false
    }
}
