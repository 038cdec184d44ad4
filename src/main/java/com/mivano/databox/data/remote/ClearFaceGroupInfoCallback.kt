/*
 * Completes the clearFaceGroupInfo coroutine: the Void reply is ignored and the caller gets Unit,
 * while a failure becomes a PanException carrying the service code and message.
 */
package com.mivano.databox.data.remote

import com.mivano.common.exception.PanException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import unnamed.RpcCallback

class ClearFaceGroupInfoCallback(private val continuation: Continuation<Unit>) : RpcCallback<Void>() {

    override fun onFailure(code: String?, message: String?, extra: Throwable?) {
        continuation.resumeWithException(PanException(code, message))
    }

    override fun onSuccess(resp: Void?) {

        continuation.resume(Unit)
    }
}
