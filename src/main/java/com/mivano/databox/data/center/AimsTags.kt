/*
 * Fetches the tag list through RemoteRpc and passes it to listener.onSuccess; a PanException is
 * reported through onException with its code and message instead.
 */
package com.mivano.databox.data.center

import com.mivano.databox.client.RemoteRpc
import com.mivano.databox.idl.model.AimsListTagRequest
import com.mivano.common.exception.PanException
import unnamed.RpcCallback

/**
 * AI获取tags
 *
 * @param request AimsListTagRequest
 *
 */
suspend fun aimsTags(listener: RpcCallback, request: AimsListTagRequest) {
    try {
        listener.onSuccess(RemoteRpc.listAimsTags(request))
    } catch (e: PanException) {
        listener.onException(e.code, e.message)
    }
}
