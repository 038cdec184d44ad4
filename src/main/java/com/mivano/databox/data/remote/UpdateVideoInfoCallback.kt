/*
 * Bridges the video info update RPC back into the waiting coroutine; a continuation may be resumed
 * only once, so only one of these two methods may run.
 */
package com.mivano.databox.data.remote

import com.mivano.common.exception.PanException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import unnamed.RpcCallback

class UpdateVideoInfoCallback(private val continuation: Continuation<Unit>): RpcCallback<Void?>() {

    override fun onFailure(code: String?, reason: String?, e: Throwable?) {
        // Only the code and reason reach the caller, wrapped in a PanException.
        continuation.resumeWithException(PanException(code, reason))
    }

    override fun onSuccess(response: Void?) {
        continuation.resume(Unit)
    }

}
