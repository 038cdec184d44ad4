/*
 * Wraps a map as the result of a BridgeResponse with default errorCode "0".
 */
package com.mivano.databox.jsbridge

fun Map<String, Any>.makeResponse() = run {
    BridgeResponse(data = this)
}
