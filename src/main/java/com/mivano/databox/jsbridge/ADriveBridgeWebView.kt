/*
 * A BridgeWebView that answers unregistered handler names through DefaultHandler and, on destroy,
 * lets each registered LaterInitBridgeHandler release itself before the base view is destroyed.
 */
package com.mivano.databox.jsbridge

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import com.github.lzyzsd.jsbridge.BridgeWebView

@SuppressLint("SetJavaScriptEnabled")
class ADriveBridgeWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BridgeWebView(context, attrs) {

    init {
        setDefaultHandler(DefaultHandler())
    }

    override fun destroy() {
        messageHandlers.forEach { (_, value) ->
            (value as? LaterInitBridgeHandler)?.onDestroy()
        }
        super.destroy()
    }
}
