/*
 * Resumes an external-use-code coroutine from the RPC callback, mapping a body-less success to
 * Unit and errors to PanException.
 */
package com.mivano.databox.data.remote

import com.mivano.common.exception.PanException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import unnamed.RpcCallback

internal class ExternalUseCodeCallback(private val continuation: Continuation<Unit>): RpcCallback<Void>() {
    override fun onFailure(code: String?, name: String?, throwable: Throwable?) {
        continuation.resumeWithException(PanException(code, name))
    }

    /**
     * The Void result carries no data and is ignored, so the coroutine resumes with Unit whether
     * or not it is null.
     */
    override fun onSuccess(result: Void?) {
        continuation.resume(Unit)
    }

}
