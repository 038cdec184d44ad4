/*
 * Runs a named bridge call through a BridgeHandlerStore and passes the handler's BridgeResponse to
 * a Kotlin callback. It returns false when the name is empty or nothing is registered under it.
 */
package com.mivano.databox.webview.jsbridge

import com.mivano.databox.jsbridge.BridgeHandlerStore
import com.mivano.databox.jsbridge.BridgeResponse
import com.github.lzyzsd.jsbridge.NativeCallFunction

fun BridgeHandlerStore.execFunction(apiName: String?, paramsJsonString: String?, pageUrl: String?, resultCallback: (response: BridgeResponse) -> Unit): Boolean {
    val handler = handlers[apiName]
    val builder = handlerBuilders[apiName]
    if (apiName.isNullOrEmpty() || (handler == null && builder == null)) return false
    val nativeCallFunction = NativeCallFunction { response ->
        resultCallback(response)
    }
    // When no stored handler exists, the builder is invoked with null to create one for this call.
    handler?.handler(apiName, paramsJsonString, pageUrl, nativeCallFunction)
        ?: builder?.invoke(null)
            ?.handler(apiName, paramsJsonString, pageUrl, nativeCallFunction)
    // Returns true as soon as the call is dispatched, possibly before resultCallback fires.
    return true
}
