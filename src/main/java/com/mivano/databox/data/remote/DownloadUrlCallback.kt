/*
 * Adapts the get_download_url callback to the continuation that getDownloadUrl suspends on.
 * Whichever of onFailure or onSuccess runs first resumes it, and a second call would throw
 * IllegalStateException.
 */
package com.mivano.databox.data.remote

import com.mivano.databox.idl.model.GetFileDownloadUrlResponse
import com.mivano.common.exception.PanException
import unnamed.ApiCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class DownloadUrlCallback(
    private val cont: Continuation<GetFileDownloadUrlResponse?>
) : ApiCallback<GetFileDownloadUrlResponse>() {

    override fun onFailure(code: String?, reason: String?, throwable: Throwable?) {
        cont.resumeWithException(PanException(code, reason))
    }

    override fun onSuccess(result: GetFileDownloadUrlResponse?) {
        // A null result passes straight through, so getDownloadUrl returns null.
        cont.resume(result)
    }
}
