/*
 * Bridges the file service's RPC callback to a coroutine: a failure resumes the waiting
 * continuation with a PanException, and a success converts the raw response model into a
 * ListFileResponseObject before resuming.
 */
package com.mivano.databox.data.remote

import com.mivano.databox.idl.model.ListFileResponse
import com.mivano.databox.idl.`object`.ListFileResponseObject
import com.mivano.common.exception.PanException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import unnamed.RpcCallback

class ListByCustomIndexKeyCallback(private val continuation: Continuation<ListFileResponseObject>) : RpcCallback<ListFileResponse>() {

    override fun onFailure(code: String?, reason: String?, t: Throwable?) {
        // Only the code and reason go into the exception, which the awaiting suspend call then
        // throws.
        val e = PanException(code, reason)
        continuation.resumeWithException(e)
    }

    override fun onSuccess(response: ListFileResponse?) {
        val object_ = ListFileResponseObject.fromModel(response)
        continuation.resume(object_)
    }

}
