/*
 * Adapts RpcCallback to the coroutine waiting in clearRecycleBinFile, where onSuccess returns the
 * RecycleBinFileResponse, null included, and onFailure throws PanException.
 */
package com.mivano.databox.data.remote

import com.mivano.databox.idl.model.RecycleBinFileResponse
import com.mivano.common.exception.PanException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import unnamed.RpcCallback

class ClearRecycleBinFileCallback(private val continuation: Continuation<RecycleBinFileResponse?>) :
    RpcCallback<RecycleBinFileResponse>() {

    override fun onFailure(code: String?, message: String?, extra: Throwable?) {
        // The extra Throwable is not kept, so callers see only the code and message.
        continuation.resumeWithException(PanException(code, message))
    }

    override fun onSuccess(resp: RecycleBinFileResponse?) {
        continuation.resume(resp)
    }
}
