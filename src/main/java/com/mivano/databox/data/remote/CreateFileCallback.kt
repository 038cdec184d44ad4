package com.mivano.databox.data.remote

import com.mivano.databox.idl.model.FileInfoResponse
import com.mivano.pantransfer.exception.PanException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import unnamed.RpcCallback

/**
 * A null resp on success reaches the caller as null, not as an error. Only onFailure throws.
 */
class CreateFileCallback(private val continuation: Continuation<FileInfoResponse?>) :
    RpcCallback<FileInfoResponse>() {

    override fun onFailure(code: String?, message: String?, extra: Throwable?) {
        continuation.resumeWithException(PanException(code, message))
    }

    override fun onSuccess(resp: FileInfoResponse?) {
        continuation.resume(resp)
    }

}
