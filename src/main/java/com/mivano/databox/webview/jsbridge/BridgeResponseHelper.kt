/*
 * Wraps a result map in a BridgeResponse with code "-1" for error replies.
 */
package com.mivano.databox.webview.jsbridge

import com.mivano.databox.jsbridge.BridgeResponse

object BridgeResponseHelper {

    fun buildErrorResult(result: Map<String, Any>): BridgeResponse {
        return BridgeResponse("-1", result)
    }
}
