/*
 * Requests compression status over RemoteRpc and reports the response, or a PanException's code
 * and message, through the listener.
 */
package com.mivano.databox.data.center

import com.mivano.databox.client.RemoteRpc
import com.mivano.databox.idl.model.CompressStatusRequest
import com.mivano.common.exception.PanException
import unnamed.ResultListener

/**
 * Suspends for the length of the RPC call, and exceptions other than PanException are not handled
 * here.
 */
suspend fun getCompressStatus(listener: ResultListener, request: CompressStatusRequest) {
    try {
        val response = RemoteRpc.getCompressStatus(request)
        listener.onSuccess(response)
    } catch (e: PanException) {
        listener.onException(e.getCode(), e.message)
    }
}
