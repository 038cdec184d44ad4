/*
 * Adapts the async-task get RPC's callbacks to a coroutine continuation, passing the response
 * straight through or failing with PanException.
 */
package com.mivano.databox.data.remote

import com.mivano.databox.idl.model.GetAsyncTaskResponse
import com.mivano.common.exception.PanException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import unnamed.RpcCallback

internal class GetAsyncTaskCallback(private val continuation: Continuation<GetAsyncTaskResponse?>) :
    RpcCallback<GetAsyncTaskResponse?>() {
    /**
     * Only code and name are kept, and the throwable is not attached to the PanException.
     */
    override fun onFailure(code: String?, name: String?, throwable: Throwable?) {
        continuation.resumeWithException(PanException(code, name))
    }

    /**
     * The response is forwarded unchanged, null included.
     */
    override fun onSuccess(response: GetAsyncTaskResponse?) {
        continuation.resume(response)
    }

}
