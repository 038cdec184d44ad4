/*
 * Resumes a coroutine waiting on audio play info, with the response (or null) on success and a
 * PanException built from the error code and name on failure.
 */
package com.mivano.databox.data.remote

import com.mivano.databox.idl.model.GetAudioPlayInfoResponse
import com.mivano.common.exception.PanException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import unnamed.RpcCallback

/**
 * Kotlin rejects a second resume of the same continuation, so each instance serves one call.
 */
internal class GetAudioPlayInfoCallback(private val continuation: Continuation<GetAudioPlayInfoResponse?>) :
    RpcCallback<GetAudioPlayInfoResponse?>() {
    override fun onFailure(code: String?, name: String?, throwable: Throwable?) {
        continuation.resumeWithException(PanException(code, name))
    }

    /**
     * The response is forwarded without conversion, null included.
     */
    override fun onSuccess(response: GetAudioPlayInfoResponse?) {
        continuation.resume(response)
    }

}
