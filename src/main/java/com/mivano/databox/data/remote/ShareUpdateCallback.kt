/*
 * Extends RpcCallback rather than ApiCallback, so failures arrive through onFailure. It resumes a
 * Continuation<Void?> with the nullable response, or with a PanException built from errorCode and
 * errorMessage.
 */
package com.mivano.databox.data.remote

import com.mivano.common.exception.PanException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import unnamed.RpcCallback

class ShareUpdateCallback(private val continuation: Continuation<Void?>) :
    RpcCallback<Void?>() {
    override fun onFailure(errorCode: String?, errorMessage: String?, throwable: Throwable?) {
        // Any throwable passed in is not carried into the exception.
        continuation.resumeWithException(PanException(errorCode, errorMessage))
    }

    override fun onSuccess(response: Void?) {
        continuation.resume(response)
    }
}
