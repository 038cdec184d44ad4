/*
 * Sends the scan request through RemoteRpc and passes the response to the listener, or the
 * PanException code and message if it fails.
 */
package com.mivano.databox.data.center

import com.mivano.databox.client.RemoteRpc
import com.mivano.databox.idl.model.ScanRequest
import com.mivano.common.exception.PanException
import unnamed.RpcListener

suspend fun scan(
    listener: RpcListener<ScanResponse>?, request: ScanRequest?
) {
    // Without a listener the remote scan is never sent.
    if (listener == null) {
        return
    }
    try {
        val scanResponse = RemoteRpc.scan(request)
        listener.onSuccess(scanResponse)
    } catch (e: PanException) {
        listener.onException(e.getCode(), e.message)
    }
}
