/*
 * Resumes the face group update coroutine with Unit whatever the Void? response, or with
 * PanException built only from the failure's code and message.
 */
package com.mivano.databox.data.remote

import com.mivano.common.exception.PanException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import unnamed.RpcCallback

class UpdateFaceGroupInfoCallback(private val continuation: Continuation<Unit>) :
    RpcCallback<Void?>() {
    override fun onFailure(errorCode: String?, errorMessage: String?, throwable: Throwable?) {
        continuation.resumeWithException(PanException(errorCode, errorMessage))
    }

    override fun onSuccess(response: Void?) {
        continuation.resume(Unit)
    }
}
