/*
 * Resumes a suspended coroutine with the list of strings returned by an RPC, which may be null, or
 * with a PanException built from the failure's code and reason.
 */
package com.mivano.databox.data.remote

import com.mivano.common.exception.PanException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import unnamed.RpcCallback

class ListHintsCallback(private val continuation: Continuation<List<String>?>) : RpcCallback<List<String>>() {

    override fun onFailure(code: String?, reason: String?, t: Throwable?) {
        val e = PanException(code, reason)
        continuation.resumeWithException(e)
    }

    override fun onSuccess(response: List<String>?) {
        continuation.resume(response)
    }

}
