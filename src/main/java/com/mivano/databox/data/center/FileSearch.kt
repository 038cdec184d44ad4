/*
 * Runs a file search remotely and passes the result, or a PanException's code and message, to the
 * listener.
 */
package com.mivano.databox.data.center

import com.mivano.databox.client.RemoteRpc
import com.mivano.databox.idl.model.SearchFileRequest
import com.mivano.common.exception.PanException
import unnamed.ResultListener

suspend fun fileSearch(listener: ResultListener, searchFileRequest: SearchFileRequest) {
    // Exceptions other than PanException propagate.
    try {
        val result = RemoteRpc.instance.fileSearch(searchFileRequest)
        listener.onSuccess(result)
    } catch (e: PanException) {
        listener.onException(e.code, e.message)
    }
}
