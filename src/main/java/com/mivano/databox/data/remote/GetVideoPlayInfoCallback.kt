/*
 * Bridges an ApiCallback to a Continuation for video play info: success resumes with the possibly
 * null response, and an error resumes with a PanException built from code and reason, without the
 * throwable.
 */
package com.mivano.databox.data.remote

import com.mivano.databox.idl.model.GetVideoPlayInfoResponse
import com.mivano.common.exception.PanException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import unnamed.ApiCallback

class GetVideoPlayInfoCallback(
    private val continuation: Continuation<GetVideoPlayInfoResponse?>
) : ApiCallback<GetVideoPlayInfoResponse?>() {
    override fun onError(code: String?, reason: String?, throwable: Throwable?) {
        continuation.resumeWithException(
            PanException(
                code,
                reason
            )
        )
    }

    override fun onSuccess(response: GetVideoPlayInfoResponse?) {
        continuation.resume(response)
    }
}
