/*
 * Completes the report-event coroutine with Unit on success or with PanException on failure, since
 * the RPC returns no body.
 */
package com.mivano.databox.data.remote

import com.mivano.common.exception.PanException
import unnamed.RpcCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class ReportEventCallback(private val cont: Continuation<Unit>) : RpcCallback<Void>() {
    /**
     * Code and reason from the failure go into PanException.
     */
    override fun onFailure(code: String?, reason: String?, throwable: Throwable?) {
        cont.resumeWithException(PanException(code, reason))
    }

    /**
     * The Void argument is always ignored.
     */
    override fun onSuccess(aVoid: Void?) {
        cont.resume(Unit)
    }
}
