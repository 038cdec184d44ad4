/*
 * Resumes a continuation that is waiting for a GetOnGoingEventResponse. onSuccess delivers the
 * result, which may be null, and onFailure throws PanException at the suspension point. Only one
 * call is allowed.
 */
package com.mivano.databox.data.remote

import com.mivano.databox.idl.model.GetOnGoingEventResponse
import com.mivano.common.exception.PanException
import unnamed.ApiCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class OngoingEventCallback(
    private val cont: Continuation<GetOnGoingEventResponse?>
) : ApiCallback<GetOnGoingEventResponse>() {

    override fun onFailure(code: String?, reason: String?, throwable: Throwable?) {
        // Only the code and reason are passed to PanException.
        cont.resumeWithException(PanException(code, reason))
    }

    override fun onSuccess(result: GetOnGoingEventResponse?) {
        cont.resume(result)
    }
}
