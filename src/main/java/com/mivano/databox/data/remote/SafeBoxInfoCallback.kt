/*
 * Resumes a suspended caller with the SafeBoxInfo from an RPC, which may be null, or with a
 * PanException that holds the error code and reason.
 */
package com.mivano.databox.data.remote

import com.mivano.databox.idl.model.SafeBoxInfo
import com.mivano.common.exception.PanException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import unnamed.RpcCallback

class SafeBoxInfoCallback(
    private val continuation: Continuation<SafeBoxInfo?>,
) : RpcCallback<SafeBoxInfo?>() {

    override fun onSuccess(safeBoxInfo: SafeBoxInfo?) {
        continuation.resume(safeBoxInfo)
    }

    override fun onError(code: String?, reason: String?, cause: Throwable?) {
        // Only one resume per instance is allowed, because a second one throws
        // IllegalStateException.
        continuation.resumeWithException(PanException(code, reason))
    }
}
