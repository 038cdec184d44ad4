/*
 * Completes a suspended getFile call from the file service's get callback, with the file model on
 * success or a PanException on error.
 */
package com.mivano.databox.data.remote

import com.mivano.databox.idl.model.FileModel
import com.mivano.common.exception.PanException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import unnamed.RpcCallback

internal class GetFileCallback(private val continuation: Continuation<FileModel?>) :
    RpcCallback<FileModel?>() {
    /**
     * The throwable parameter is not passed on, so the caller sees only code and name.
     */
    override fun onFailure(code: String?, name: String?, throwable: Throwable?) {
        continuation.resumeWithException(PanException(code, name))
    }

    /**
     * Null is forwarded as-is, so callers must handle a missing model.
     */
    override fun onSuccess(fileModel: FileModel?) {
        continuation.resume(fileModel)
    }
}
