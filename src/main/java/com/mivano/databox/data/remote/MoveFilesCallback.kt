/*
 * Hands the result of one move RPC back to the waiting coroutine, either as the response value or
 * as a thrown PanException.
 */
package com.mivano.databox.data.remote

import com.mivano.databox.idl.model.MoveFileResponse
import com.mivano.common.exception.PanException
import unnamed.RpcCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class MoveFilesCallback(private val cont: Continuation<MoveFileResponse?>) :
    RpcCallback<MoveFileResponse>() {
    /**
     * The suspended caller rethrows this exception; throwable is not passed to PanException.
     */
    override fun onFailure(code: String?, reason: String?, throwable: Throwable?) {
        cont.resumeWithException(PanException(code, reason))
    }

    /**
     * Null is forwarded unchanged, so callers must handle a null response.
     */
    override fun onSuccess(response: MoveFileResponse?) {
        cont.resume(response)
    }
}
