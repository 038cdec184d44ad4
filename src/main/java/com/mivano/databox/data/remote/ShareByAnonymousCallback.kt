/*
 * Bridges ApiCallback to the coroutine waiting in getShareByAnonymous, so success resumes it with
 * the response and an error resumes it with an exception.
 */
package com.mivano.databox.data.remote

import com.mivano.databox.idl.model.ShareReceiveResponse
import com.mivano.common.exception.PanException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import unnamed.ApiCallback

class ShareByAnonymousCallback(
    private val continuation: Continuation<ShareReceiveResponse?>
) : ApiCallback<ShareReceiveResponse>() {

    /**
     * Only code and reason reach the PanException, and the throwable is not passed on.
     */
    override fun onError(code: String?, reason: String?, throwable: Throwable?) {
        continuation.resumeWithException(PanException(code, reason))
    }

    override fun onSuccess(response: ShareReceiveResponse?) {
        continuation.resume(response)
    }
}
