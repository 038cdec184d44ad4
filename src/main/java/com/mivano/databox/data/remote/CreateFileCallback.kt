/*
 * Resumes a coroutine with an untyped reply of Any?, or throws PanException built from the code
 * and reason; being internal, it can be used only within this module.
 */
package com.mivano.databox.data.remote

import com.mivano.common.exception.PanException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import unnamed.RpcCallback

internal class CreateFileCallback(private val continuation: Continuation<Any?>) :
    RpcCallback<Any>() {
    override fun onFailure(code: String?, reason: String?, throwable: Throwable?) {
        continuation.resumeWithException(PanException(code, reason))
    }

    override fun onSuccess(result: Any?) {
        continuation.resume(result)
    }

}
