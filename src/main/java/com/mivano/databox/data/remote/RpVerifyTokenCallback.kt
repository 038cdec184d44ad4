/*
 * Feeds the result of the RP verify-token RPC into the continuation from getRpVerifyToken: the
 * nullable token response on success, or a PanException built from the code and reason on failure.
 */
package com.mivano.databox.data.remote

import com.mivano.databox.idl.model.RpVerifyTokenResponse
import com.mivano.common.exception.PanException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import unnamed.RpcCallback

/**
 * RP 认证 token
 */
class RpVerifyTokenCallback(
    private val continuation: Continuation<RpVerifyTokenResponse?>,
) : RpcCallback<RpVerifyTokenResponse?>() {

    override fun onSuccess(response: RpVerifyTokenResponse?) {
        // Callers must handle a null response themselves.
        continuation.resume(response)
    }

    override fun onError(code: String?, reason: String?, cause: Throwable?) {
        continuation.resumeWithException(PanException(code, reason))
    }
}
