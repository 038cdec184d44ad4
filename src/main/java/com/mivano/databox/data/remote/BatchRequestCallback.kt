/*
 * Resumes a coroutine waiting on a batch RPC with its PDSBatchResponse, or throws PanException
 * into it on failure.
 */
package com.mivano.databox.data.remote

import com.mivano.databox.idl.model.PDSBatchResponse
import com.mivano.common.exception.PanException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import unnamed.RpcCallback

/**
 * 批量操作 数据回调
 */
class BatchRequestCallback(
    private val continuation: Continuation<PDSBatchResponse?>,
) : RpcCallback<PDSBatchResponse>() {

    override fun onFailure(errorCode: String?, errorMessage: String?, throwable: Throwable?) {
        continuation.resumeWithException(PanException(errorCode, errorMessage))
    }

    override fun onSuccess(response: PDSBatchResponse?) {
        // A null response is passed on, matching the nullable result type that the batch helper's
        // doRequest accepts.
        continuation.resume(response)
    }
}
