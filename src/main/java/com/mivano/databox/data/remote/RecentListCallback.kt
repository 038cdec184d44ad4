/*
 * Resumes the coroutine suspended in getRecentList with a VideoResponse, which may be null, or
 * with a PanException carrying the RPC error code and reason.
 */
package com.mivano.databox.data.remote

import com.mivano.databox.idl.model.VideoResponse
import com.mivano.common.exception.PanException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import unnamed.RpcCallback

class RecentListCallback(
    private val continuation: Continuation<VideoResponse?>,
) : RpcCallback<VideoResponse?>() {

    override fun onSuccess(response: VideoResponse?) {
        continuation.resume(response)
    }

    override fun onError(code: String?, reason: String?, cause: Throwable?) {
        // Resuming a continuation a second time throws IllegalStateException, so each instance
        // serves one call.
        continuation.resumeWithException(PanException(code, reason))
    }
}
