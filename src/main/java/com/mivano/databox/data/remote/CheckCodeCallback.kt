/*
 * Turns one check_code reply into a coroutine resume, so success gives the caller Unit and failure
 * throws PanException there.
 */
package com.mivano.databox.data.remote

import com.mivano.common.exception.PanException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import unnamed.RpcCallback

class CheckCodeCallback(private val continuation: Continuation<Unit>) : RpcCallback<Void>() {

    override fun onFailure(code: String?, message: String?, extra: Throwable?) {
        // Only code and message reach the caller; the extra Throwable is not passed on.
        continuation.resumeWithException(PanException(code, message))
    }

    override fun onSuccess(resp: Void?) {
        continuation.resume(Unit)
    }
}
