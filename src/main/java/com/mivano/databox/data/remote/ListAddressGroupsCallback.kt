/*
 * Adapts an RpcCallback for ListAddressGroupsResponse to a coroutine Continuation, so code inside
 * suspendCoroutine can pass it to an RPC.
 */
package com.mivano.databox.data.remote

import com.mivano.databox.idl.model.ListAddressGroupsResponse
import com.mivano.common.exception.PanException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import unnamed.RpcCallback

class ListAddressGroupsCallback(private val continuation: Continuation<ListAddressGroupsResponse?>) : RpcCallback<ListAddressGroupsResponse>() {

    /**
     * Only one of onFailure or onSuccess may be called per instance, since resuming the same
     * continuation twice throws IllegalStateException.
     */
    override fun onFailure(code: String?, reason: String?, t: Throwable?) {
        val e = PanException(code, reason)
        continuation.resumeWithException(e)
    }

    override fun onSuccess(response: ListAddressGroupsResponse?) {
        continuation.resume(response)
    }

}
