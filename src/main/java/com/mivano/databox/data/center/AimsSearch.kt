/*
 * Sends a file search through RemoteRpc and passes the result to listener.onSuccess; only a
 * PanException is turned into onException, so any other exception reaches the caller.
 */
package com.mivano.databox.data.center

import com.mivano.databox.client.RemoteRpc
import com.mivano.databox.idl.model.SearchFileRequest
import com.mivano.common.exception.PanException
import unnamed.RpcCallback

/**
 * AI搜索
 *
 * @param request SearchFileRequest
 *
 */
suspend fun aimsSearch(listener: RpcCallback, request: SearchFileRequest) {
    try {
        listener.onSuccess(RemoteRpc.searchFile(request))
    } catch (e: PanException) {
        listener.onException(e.code, e.message)
    }
}
