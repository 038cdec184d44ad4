/*
 * Completes the backup-info update coroutine with Unit on success or PanException on failure.
 */
package com.mivano.databox.data.remote

import com.mivano.databox.idl.model.EmptyResponse
import com.mivano.common.exception.PanException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import unnamed.RpcCallback

class UpdateBackupInfoCallback(private val continuation: Continuation<Unit>) :
    RpcCallback<EmptyResponse?>() {
    override fun onFailure(errorCode: String?, errorMessage: String?, throwable: Throwable?) {
        continuation.resumeWithException(PanException(errorCode, errorMessage))
    }

    override fun onSuccess(response: EmptyResponse?) {
        // The response is not read, so a null body still counts as success.
        continuation.resume(Unit)
    }
}
