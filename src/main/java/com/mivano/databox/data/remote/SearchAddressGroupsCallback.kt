/*
 * Bridges an asynchronous address-group search to a suspended coroutine. The caller passes in its
 * Continuation, and each callback resumes it. Success resumes it with a converted response object,
 * and an error resumes it with an exception.
 */
package com.mivano.databox.data.remote

import com.mivano.databox.idl.model.ListAddressGroupsResponse
import com.mivano.databox.idl.`object`.ListAddressGroupsResponseObject
import com.mivano.common.exception.PanException
import unnamed.ApiCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class SearchAddressGroupsCallback(private val continuation: Continuation<ListAddressGroupsResponseObject?>) :
    ApiCallback<ListAddressGroupsResponse>() {
    override fun onError(code: String?, reason: String?, throwable: Throwable?) {
        // Only code and reason go into the PanException that the suspended caller receives, and
        // the throwable argument is dropped.
        continuation.resumeWithException(PanException(code, reason))
    }

    override fun onSuccess(response: ListAddressGroupsResponse?) {
        // fromModel converts the raw model, which may be null, so callers get the object form
        // rather than the model.
        continuation.resume(ListAddressGroupsResponseObject.fromModel(response))
    }


}
