/*
 * Tells the web view container of the current active activity that the page at pageUrl is on
 * display, if that activity implements ForwardingBackgroundWebViewContainerControl; otherwise it
 * does nothing.
 */
package com.mivano.databox.jsbridge.handler.internal

import com.mivano.databox.library.AppContext
import com.mivano.databox.webview.jsbridge.ForwardingBackgroundWebViewContainerControl
import com.github.lzyzsd.jsbridge.BridgeHandler
import com.github.lzyzsd.jsbridge.NativeCallFunction

class DisplayPopHandler : BridgeHandler {

    override fun handler(handlerName: String?, data: String?, pageUrl: String?, function: NativeCallFunction?) {
        val curActiveAcitvity = AppContext.getInstance()?.currentActiveActivity
        if (curActiveAcitvity != null && curActiveAcitvity is ForwardingBackgroundWebViewContainerControl) {
            // No callback is sent back to the page.
            curActiveAcitvity.webViewContainerDelegate.onPageDisplay(pageUrl)
        }
    }
}
