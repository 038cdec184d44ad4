/*
 * Fetches a story over the remote RPC and passes the listener either the result or the failure's
 * code and message.
 */
package com.mivano.databox.data.center

import com.mivano.databox.client.RemoteRpc
import com.mivano.databox.idl.model.ImagesGetStoryRequest
import com.mivano.common.exception.PanException
import unnamed.ResultListener

internal suspend fun getStory(listener: ResultListener, request: ImagesGetStoryRequest) {
    try {
        listener.onSuccess(
            RemoteRpc.getStory(request),
        )
    } catch (pe: PanException) {
        // Only PanException becomes a callback; other exceptions reach the caller.
        listener.onException(
            pe.code,
            pe.message,
        )
    }
}
