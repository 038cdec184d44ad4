package com.mivano.databox.data.remote

import com.mivano.databox.idl.model.ListAddressGroupsResponse
import com.mivano.databox.idl.`object`.ListAddressGroupsResponseObject
import com.mivano.pantransfer.exception.PanException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import unnamed.RpcCallback

/**
 * Shared callback that resumes the continuation handed to it. It is typed Any? to match a
 * suspendCoroutine block that returns Any?.
 */
class ListAddressGroupsCallback(private val continuation: Continuation<Any?>) :
    RpcCallback<ListAddressGroupsResponse>() {
    override fun onSuccess(listAddressGroupsResponse: ListAddressGroupsResponse?) {
        val listAddressGroupsResponseObject =
            ListAddressGroupsResponseObject.fromModel(listAddressGroupsResponse)
        // A continuation resumes only once, so a second callback on this instance throws
        // IllegalStateException.
        continuation.resume(listAddressGroupsResponseObject)
    }

    override fun onFailure(code: String?, reason: String?, obj: Throwable?) {
        continuation.resumeWithException(PanException(code, reason))
    }

}
