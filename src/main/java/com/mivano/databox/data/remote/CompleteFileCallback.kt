/*
 * Hands the GetFileResponse from a complete call back to the suspended completeFile caller, null
 * included, and rethrows any failure there as a PanException built from the code and message.
 */
package com.mivano.databox.data.remote

import com.mivano.databox.idl.model.GetFileResponse
import com.mivano.common.exception.PanException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import unnamed.RpcCallback

class CompleteFileCallback(private val continuation: Continuation<GetFileResponse?>) :
    RpcCallback<GetFileResponse>() {

    override fun onFailure(code: String?, message: String?, extra: Throwable?) {
        continuation.resumeWithException(PanException(code, message))
    }

    override fun onSuccess(resp: GetFileResponse?) {
        continuation.resume(resp)
    }
}
