/*
 * Opens a link requested by the page and can close the page that asked. handler dispatches by
 * name: only biz.util.openLink is served, and other names get NoSuchMethod. openLink parses the
 * request and takes a context from the bridge web view or the current activity. It then branches
 * on the URI scheme: http and https go to BridgeWebHelper, and anything else goes to
 * Navigator.handle as an Rx stream. That stream's subscription is kept in disposable so onDestroy
 * can cancel it.
 */
package com.mivano.databox.jsbridge.handler.biz

import android.app.Activity
import android.content.Context
import android.net.Uri
import com.mivano.common.log.TraceUtil
import com.mivano.common.util.FastJsonProxy
import com.mivano.databox.jsbridge.ADriveBridgeWebView
import com.mivano.databox.jsbridge.BridgeResponse
import com.mivano.databox.jsbridge.LaterInitBridgeHandler
import com.mivano.databox.jsbridge.request.OpenRequest
import com.mivano.databox.library.AppContext
import com.mivano.databox.navigation.Navigator
import com.mivano.databox.webview.jsbridge.BridgeWebHelper
import com.mivano.databox.webview.jsbridge.ForwardingWebViewContainerControl
import com.github.lzyzsd.jsbridge.NativeCallFunction
import io.reactivex.disposables.Disposable

class OpenWindowHandler(bridgeWebView: ADriveBridgeWebView?): LaterInitBridgeHandler(bridgeWebView) {
    /**
     * Holds the subscription from the most recent non-web link, which onDestroy disposes.
     */
    @JvmField
    var disposable: Disposable? = null

    override fun handler(handlerName: String?, data: String?, pageUrl: String?, callback: NativeCallFunction?) {
        when (handlerName) {
            "biz.util.openLink" -> openLink(data, callback)
            else -> callback?.onCallBack(
                BridgeResponse(
                    data = mapOf(
                        "success" to false,
                        "errorCode" to "NoSuchMethod",
                    )
                )
            )
        }
    }

    fun openLink(data: String?, callback: NativeCallFunction?) {
        // dataResult is the shared failure payload; the parse-error path adds an error entry to it
        // before sending.
        val dataResult: MutableMap<String, Any?> = mutableMapOf("success" to false)
        val successResult = mapOf("success" to true)
        val jsonData: OpenRequest = try {
            FastJsonProxy.parseObject(data, OpenRequest::class.java)
        } catch (e: Exception) {
            dataResult["error"] = e.message
            callback?.onCallBack(BridgeResponse(data = dataResult))
            TraceUtil.error("UtilOpenLinkHandler", "parseObject", e)
            return
        }
        // The web view's context is preferred; if neither context exists, the call returns with no
        // callback.
        val context = bridgeWebView?.context ?:
            AppContext.instance?.currentActiveActivity ?: return
        val link = jsonData.url
        // A null or empty url reports success false.
        if (link.isNullOrEmpty()) {
            callback?.onCallBack(BridgeResponse(data = dataResult))
            return
        }
        val uri = Uri.parse(link)
        // A string with no scheme parses to a null scheme, so it falls to the Navigator branch
        // along with custom schemes.
        if (uri.scheme == "http" || uri.scheme == "https") {
            // Web links close the current page before launching, whereas other links close it only
            // after navigation succeeds.
            closeCurrentPage(jsonData, context)
            val realContext = bridgeWebView?.context ?: AppContext.instance?.currentActiveActivity ?: return
            BridgeWebHelper.launchUrl(realContext, link!!)
            callback?.onCallBack(BridgeResponse(data = successResult))
        } else {
            // On success the callback is sent before closing the page; on error the page stays
            // open and receives success false.
            disposable = Navigator.handle(context, uri)
                .subscribe({
                    callback?.onCallBack(BridgeResponse(data = successResult))
                    closeCurrentPage(jsonData, context)
                }, {
                    TraceUtil.error("Navigator", "navigate", it)
                    callback?.onCallBack(BridgeResponse(data = dataResult))
                })
        }
    }

    /**
     * Does nothing unless closeCurrentPage is set. A container delegate is preferred over
     * finishing the activity, and a context that is neither is left alone.
     */
    fun closeCurrentPage(openRequest: OpenRequest, context: Context) {
        if (openRequest.closeCurrentPage) {
            if (context is ForwardingWebViewContainerControl) {
                context.webViewContainerDelegate.onClose()
            } else if (context is Activity) {
                context.finish()
            }
        }
    }

    /**
     * Disposing stops a pending navigation from calling back or closing the page after
     * destruction.
     */
    override fun onDestroy() {
        disposable?.dispose()
    }
}
