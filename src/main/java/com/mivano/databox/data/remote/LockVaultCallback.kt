/*
 * Completes the coroutine behind a vault lock request. The RPC carries no payload, so success
 * resumes with Unit and failure resumes with a PanException.
 */
package com.mivano.databox.data.remote

import com.mivano.common.exception.PanException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import unnamed.RpcCallback

class LockVaultCallback(private val continuation: Continuation<Unit>) : RpcCallback<Void?>() {

    override fun onFailure(code: String?, reason: String?, t: Throwable?) {
        val e = PanException(code, reason)
        continuation.resumeWithException(e)
    }

    override fun onSuccess(response: Void?) {
        continuation.resume(Unit)
    }

}
