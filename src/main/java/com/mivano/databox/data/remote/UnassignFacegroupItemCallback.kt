/*
 * Bridges the unassign RPC callback to a coroutine, resuming it once with the result or an
 * exception.
 */
package com.mivano.databox.data.remote

import com.mivano.common.exception.PanException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import unnamed.RpcCallback

class UnassignFacegroupItemCallback(
    private val continuation: Continuation<Void?>
) : RpcCallback<Void>() {
    override fun onFailure(errorCode: String?, errorMessage: String?, throwable: Throwable?) {
        // Only errorCode and errorMessage reach PanException, and throwable is not passed on.
        continuation.resumeWithException(PanException(errorCode, errorMessage))
    }

    override fun onSuccess(response: Void?) {
        continuation.resume(response)
    }
}
