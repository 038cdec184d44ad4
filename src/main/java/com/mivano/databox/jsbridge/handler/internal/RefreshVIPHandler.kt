/*
 * Asks the account module to fetch personal info again for a bridge page, then answers the page.
 */
package com.mivano.databox.jsbridge.handler.internal

import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.jsbridge.BridgeResponse
import com.github.lzyzsd.jsbridge.BridgeHandler
import com.github.lzyzsd.jsbridge.NativeCallFunction

/**
 * js bridge refreshVIP
 */
class RefreshVIPHandler : BridgeHandler {

    override fun handler(
        handlerName: String?,
        data: String?,
        pageUrl: String?,
        callBackFunction: NativeCallFunction?
    ) {
        AccountModuleApi.getInstance().fetchPersonalInfo()
        // Success is a constant true, sent as soon as the fetch call returns.
        callBackFunction?.onCallBack(BridgeResponse(data = mapOf("success" to true)))
    }
}
