/*
 * Resumes a coroutine waiting for an ImagesGetStoryResponse, handing back the response, which may
 * be null, or throwing an error as PanException.
 */
package com.mivano.databox.data.remote

import com.mivano.databox.idl.model.ImagesGetStoryResponse
import com.mivano.common.exception.PanException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import unnamed.ApiCallback

class StoryCallback(
    private val continuation: Continuation<ImagesGetStoryResponse?>
) : ApiCallback<ImagesGetStoryResponse>() {

    /**
     * The exception carries only the code and the reason, and the throwable is not passed on.
     */
    override fun onError(code: String?, reason: String?, throwable: Throwable?) {
        continuation.resumeWithException(PanException(code, reason))
    }

    override fun onSuccess(response: ImagesGetStoryResponse?) {
        continuation.resume(response)
    }
}
