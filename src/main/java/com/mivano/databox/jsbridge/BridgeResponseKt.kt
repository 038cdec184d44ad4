package com.mivano.databox.jsbridge

fun Map<String, Any>.makeResponse() {
    BridgeResponse(data = this)
}
