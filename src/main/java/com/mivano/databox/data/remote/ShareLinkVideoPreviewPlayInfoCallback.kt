/*
 * Feeds the result of the video preview play info RPC back into the coroutine suspended in
 * getShareLinkVideoPreviewPlayInfo, either as a value or as a thrown PanException.
 */
package com.mivano.databox.data.remote

import com.mivano.databox.idl.model.GetVideoPreviewPlayInfoResponse
import com.mivano.common.exception.PanException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import unnamed.ApiCallback

class ShareLinkVideoPreviewPlayInfoCallback(
    private val continuation: Continuation<GetVideoPreviewPlayInfoResponse?>,
) : ApiCallback<GetVideoPreviewPlayInfoResponse>() {

    override fun onError(code: String?, reason: String?, throwable: Throwable?) {
        continuation.resumeWithException(PanException(code, reason))
    }

    /**
     * A null response is passed through unchanged, so callers of getShareLinkVideoPreviewPlayInfo
     * must handle null.
     */
    override fun onSuccess(response: GetVideoPreviewPlayInfoResponse?) {
        continuation.resume(response)
    }
}
