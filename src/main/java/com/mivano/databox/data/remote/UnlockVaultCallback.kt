/*
 * Resumes the unlock coroutine with Unit on success, discarding the Void? response, or with a
 * PanException built from the failure's code and message; the throwable is not used.
 */
package com.mivano.databox.data.remote

import com.mivano.common.exception.PanException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import unnamed.RpcCallback

class UnlockVaultCallback(private val continuation: Continuation<Unit>) :
    RpcCallback<Void?>() {
    override fun onFailure(errorCode: String?, errorMessage: String?, throwable: Throwable?) {
        continuation.resumeWithException(PanException(errorCode, errorMessage))
    }

    override fun onSuccess(response: Void?) {
        continuation.resume(Unit)
    }
}
