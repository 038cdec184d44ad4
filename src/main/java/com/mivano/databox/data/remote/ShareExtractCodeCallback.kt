/*
 * Adapts an ApiCallback for fetching a share extract code so a coroutine can suspend on it. The
 * response goes back as received, null included, and any error resumes the caller exceptionally
 * with a PanException.
 */
package com.mivano.databox.data.remote

import com.mivano.databox.idl.model.ShareExtractCodeResponse
import com.mivano.common.exception.PanException
import unnamed.ApiCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class ShareExtractCodeCallback(private val continuation: Continuation<ShareExtractCodeResponse?>) :
    ApiCallback<ShareExtractCodeResponse>() {
    override fun onError(code: String?, reason: String?, throwable: Throwable?) {
        // The throwable argument is not attached, so only code and reason reach the caller.
        continuation.resumeWithException(PanException(code, reason))
    }

    override fun onSuccess(response: ShareExtractCodeResponse?) {
        continuation.resume(response)
    }
}
