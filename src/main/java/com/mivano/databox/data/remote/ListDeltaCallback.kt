/*
 * Adapts the list_delta RPC callback to a coroutine continuation, passing the raw
 * ListDeltaResponse through unchanged.
 */
package com.mivano.databox.data.remote

import com.mivano.databox.idl.model.ListDeltaResponse
import com.mivano.common.exception.PanException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import unnamed.RpcCallback

class ListDeltaCallback(private val continuation: Continuation<ListDeltaResponse?>) : RpcCallback<ListDeltaResponse>() {

    override fun onFailure(code: String?, reason: String?, t: Throwable?) {
        // A failure resumes the continuation as a PanException, so the awaiting suspend call
        // throws it instead of returning.
        val e = PanException(code, reason)
        continuation.resumeWithException(e)
    }

    override fun onSuccess(response: ListDeltaResponse?) {
        // A null response is passed on as null, which the nullable continuation type allows.
        continuation.resume(response)
    }

}
