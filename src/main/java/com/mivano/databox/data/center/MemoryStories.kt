/*
 * Lists memory stories through the shared RPC client's listStories call and reports the response,
 * or a PanException's code and message, to the listener.
 */
package com.mivano.databox.data.center

import com.mivano.databox.client.RemoteRpc
import com.mivano.databox.idl.model.AimsListStoriesRequest
import com.mivano.databox.idl.model.AimsListStoriesResponse
import com.mivano.common.exception.PanException
import unnamed.ResultListener

suspend fun memoryStories(
    listener: ResultListener<AimsListStoriesResponse>,
    request: AimsListStoriesRequest,
) {
    try {
        listener.onSuccess(
            RemoteRpc.instance.listStories(request)
        )
    } catch (e: PanException) {
        // Other exceptions are not caught here.
        listener.onException(e.code, e.message)
    }
}
