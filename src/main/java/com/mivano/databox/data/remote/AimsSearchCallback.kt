/*
 * Bridges the callback-based semantic album file search RPC into a coroutine: aimsSearch hands
 * this callback its continuation, and each override resumes it.
 */
package com.mivano.databox.data.remote

import com.mivano.databox.idl.model.SearchFileResponse
import com.mivano.databox.idl.`object`.SearchFileResponseObject
import com.mivano.common.exception.PanException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import unnamed.RpcCallback

/**
 * 通过相册语义化检索文件 数据回调
 */
class AimsSearchCallback(
    private val continuation: Continuation<SearchFileResponseObject?>,
) : RpcCallback<SearchFileResponse>() {

    override fun onFailure(errorCode: String?, errorMessage: String?, throwable: Throwable?) {
        // Failure surfaces as a PanException thrown at the caller's suspension point.
        continuation.resumeWithException(PanException(errorCode, errorMessage))
    }

    override fun onSuccess(response: SearchFileResponse?) {
        // The raw model is converted to SearchFileResponseObject before resuming.
        continuation.resume(SearchFileResponseObject.fromModel(response))
    }
}
