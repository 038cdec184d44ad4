/*
 * Cancels a list of share links in one remote call and passes the batch response to the listener.
 */
package com.mivano.databox.data.center

import com.mivano.databox.client.RemoteRpc
import com.mivano.common.exception.PanException
import unnamed.RpcListener

suspend fun shareBatchCancel(
    listener: RpcListener<ShareBatchCancelResponse>?,
    shareLinkList: List<String?>
) {
    // Without a listener no links are cancelled, because the remote call is skipped.
    if (listener == null) {
        return
    }
    try {
        val shareBatchCancelResponse =
            RemoteRpc.shareBatchCancel(shareLinkList)
        listener.onSuccess(shareBatchCancelResponse)
    } catch (e: PanException) {
        listener.onException(e.getCode(), e.message)
    }
}
