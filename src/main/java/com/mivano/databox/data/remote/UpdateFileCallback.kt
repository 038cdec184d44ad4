/*
 * Delivers an updated file's GetFileResponse to a suspended coroutine, or fails it with
 * PanException from the error code and message.
 */
package com.mivano.databox.data.remote

import com.mivano.databox.idl.model.GetFileResponse
import com.mivano.common.exception.PanException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import unnamed.RpcCallback

class UpdateFileCallback(private val continuation: Continuation<GetFileResponse?>) :
    RpcCallback<GetFileResponse>() {
    override fun onFailure(errorCode: String?, errorMessage: String?, throwable: Throwable?) {
        continuation.resumeWithException(PanException(errorCode, errorMessage))
    }

    override fun onSuccess(getFileResponse: GetFileResponse?) {
        // A null response reaches the caller as null, not as an error.
        continuation.resume(getFileResponse)
    }
}
