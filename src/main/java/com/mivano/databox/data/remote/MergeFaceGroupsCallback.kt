/*
 * Hands one merge-face-groups RPC result back to the coroutine that started it. Each instance
 * wraps a single continuation, so only one of its methods may run, because resuming twice throws
 * IllegalStateException.
 */
package com.mivano.databox.data.remote

import com.mivano.databox.idl.model.MergeFaceGroupsResponse
import com.mivano.common.exception.PanException
import unnamed.RpcCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class MergeFaceGroupsCallback(private val cont: Continuation<MergeFaceGroupsResponse?>) :
    RpcCallback<MergeFaceGroupsResponse>() {
    /**
     * Only code and reason go into PanException; throwable is not passed on.
     */
    override fun onFailure(code: String?, reason: String?, throwable: Throwable?) {
        cont.resumeWithException(PanException(code, reason))
    }

    /**
     * A null response is passed through as null, not treated as failure.
     */
    override fun onSuccess(response: MergeFaceGroupsResponse?) {
        cont.resume(response)
    }
}
