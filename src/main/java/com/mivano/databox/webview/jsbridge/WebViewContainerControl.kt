/*
 * Page lifecycle callbacks for a web view container; onClose's deep defaults to null.
 */
package com.mivano.databox.webview.jsbridge

interface WebViewContainerControl {
    fun onPageFinished(url: String)
    fun onPageStarted(url: String)
    fun onPageReceivedError(url: String)
    fun onClose(deep: Int? = null): Boolean
}
