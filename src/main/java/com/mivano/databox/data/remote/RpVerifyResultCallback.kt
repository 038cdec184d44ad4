/*
 * Connects the RP verification result callback to a coroutine continuation, which resumes with the
 * nullable RpVerifyResultResponse or throws a PanException built from the error code and reason.
 */
package com.mivano.databox.data.remote

import com.mivano.databox.idl.model.RpVerifyResultResponse
import com.mivano.common.exception.PanException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import unnamed.RpcCallback

/**
 * RP 认证结果
 */

class RpVerifyResultCallback(
    private val continuation: Continuation<RpVerifyResultResponse?>,
) : RpcCallback<RpVerifyResultResponse?>() {

    override fun onSuccess(response: RpVerifyResultResponse?) {
        continuation.resume(response)
    }

    override fun onError(code: String?, reason: String?, cause: Throwable?) {
        // The cause argument is not passed on.
        continuation.resumeWithException(PanException(code, reason))
    }
}
