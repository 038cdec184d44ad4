/*
 * Turns the result of a safe-box password call into a coroutine resumption. A failure throws a
 * PanException at the caller's suspension point, and success resumes it with Unit.
 */
package com.mivano.databox.data.remote

import com.mivano.common.exception.PanException
import unnamed.ApiCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class SetSafeBoxPwdCallback(private val continuation: Continuation<Unit>) :
    ApiCallback<Void>() {
    override fun onError(code: String?, reason: String?, throwable: Throwable?) {
        continuation.resumeWithException(PanException(code, reason))
    }

    override fun onSuccess(result: Void?) {
        // The Void payload holds nothing, so success is signalled by Unit alone.
        continuation.resume(Unit)
    }


}
