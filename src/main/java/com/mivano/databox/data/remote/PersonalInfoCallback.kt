/*
 * Carries the personal-info RPC result back into a suspended coroutine: success resumes with the
 * response, and an error resumes with a PanException built from the code and reason.
 */
package com.mivano.databox.data.remote

import com.mivano.databox.idl.model.GetPersonalInfoResponse
import com.mivano.common.exception.PanException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import unnamed.RpcCallback

class PersonalInfoCallback(
    private val continuation: Continuation<GetPersonalInfoResponse?>,
) : RpcCallback<GetPersonalInfoResponse>() {

    override fun onSuccess(response: GetPersonalInfoResponse?) {
        // A null response resumes normally and does not fail.
        continuation.resume(response)
    }

    override fun onError(code: String?, reason: String?, cause: Throwable?) {
        continuation.resumeWithException(PanException(code, reason))
    }
}
