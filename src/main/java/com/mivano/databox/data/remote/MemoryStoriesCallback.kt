/*
 * Delivers the result of a story listing RPC to a waiting coroutine. The AimsListStoriesResponse
 * is passed through unchanged, including null, and a failure throws a PanException built from the
 * failure code and reason.
 */
package com.mivano.databox.data.remote

import com.mivano.databox.idl.model.AimsListStoriesResponse
import com.mivano.common.exception.PanException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import unnamed.RpcCallback

class MemoryStoriesCallback(private val continuation: Continuation<AimsListStoriesResponse?>) : RpcCallback<AimsListStoriesResponse>() {

    override fun onFailure(code: String?, reason: String?, t: Throwable?) {
        val e = PanException(code, reason)
        continuation.resumeWithException(e)
    }

    override fun onSuccess(response: AimsListStoriesResponse?) {
        continuation.resume(response)
    }

}
