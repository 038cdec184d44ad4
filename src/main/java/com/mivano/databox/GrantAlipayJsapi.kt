/*
 * Looks up the registered bridge handler and asks it to refresh app info for appId; nothing runs
 * if the entry is missing or another type.
 */
package com.mivano.databox

import com.mivano.databox.jsbridge.BridgeHandlerStore
import com.mivano.databox.jsbridge.handler.biz.AlipayApiHandler

suspend fun grantAlipayJsapi(appId: String) {
    val handler = BridgeHandlerStore.handlers["biz.alipay.jsapi"] as? AlipayApiHandler

    val result = handler?.refreshAppInfo(appId)
}
