/*
 * Completes a suspended walk listing by converting the RPC's ListFileResponse model into a
 * ListFileResponseObject before resuming, while a failure resumes the coroutine with a
 * PanException built from the code and reason.
 */
package com.mivano.databox.data.remote

import com.mivano.databox.idl.model.ListFileResponse
import com.mivano.databox.idl.`object`.ListFileResponseObject
import com.mivano.common.exception.PanException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import unnamed.RpcCallback

class WalkCallback(private val continuation: Continuation<ListFileResponseObject?>): RpcCallback<ListFileResponse?>() {

    override fun onFailure(code: String?, reason: String?, e: Throwable?) {
        continuation.resumeWithException(PanException(code, reason))
    }

    override fun onSuccess(listFileResponse: ListFileResponse?) {
        // The conversion runs inside this callback, before the coroutine resumes.
        continuation.resume(ListFileResponseObject.fromModel(listFileResponse))
    }

}
