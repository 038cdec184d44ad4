/*
 * Turns the uncompress RPC outcome into a coroutine resumption, so the suspended uncompress call
 * either returns the response or throws.
 */
package com.mivano.databox.data.remote

import com.mivano.databox.idl.model.UncompressResponse
import com.mivano.common.exception.PanException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import unnamed.RpcCallback

class UncompressCallback(private val continuation: Continuation<UncompressResponse>) :
    RpcCallback<UncompressResponse>() {
    override fun onFailure(errorCode: String?, errorMessage: String?, throwable: Throwable?) {
        // Only the code and message reach the caller, and throwable is not passed on.
        continuation.resumeWithException(PanException(errorCode, errorMessage))
    }

    override fun onSuccess(response: UncompressResponse) {
        continuation.resume(response)
    }
}
