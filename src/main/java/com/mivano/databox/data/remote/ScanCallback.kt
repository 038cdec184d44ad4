/*
 * Resumes a coroutine waiting on a scan RPC with its ScanResponse, or with a PanException when the
 * call fails. Each instance wraps one continuation, so it must not be reused for a second call.
 */
package com.mivano.databox.data.remote

import com.mivano.databox.idl.model.ScanResponse
import com.mivano.common.exception.PanException
import unnamed.RpcCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class ScanCallback(private val cont: Continuation<ScanResponse?>) : RpcCallback<ScanResponse>() {
    /**
     * Throwable is not forwarded; callers see only code and reason.
     */
    override fun onFailure(code: String?, reason: String?, throwable: Throwable?) {
        cont.resumeWithException(PanException(code, reason))
    }

    /**
     * A null response resumes the caller with null.
     */
    override fun onSuccess(scanResponse: ScanResponse?) {
        cont.resume(scanResponse)
    }
}
