/*
 * Resumes the coroutine suspended in aimsTags with the tag list response from the RPC layer, or
 * with a PanException on failure.
 */
package com.mivano.databox.data.remote

import com.mivano.databox.idl.model.AimsListTagResponse
import com.mivano.common.exception.PanException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import unnamed.RpcCallback

/**
 * 获取所有标签 数据回调
 */
class AimsTagsCallback(
    private val continuation: Continuation<AimsListTagResponse?>,
) : RpcCallback<AimsListTagResponse>() {

    override fun onFailure(errorCode: String?, errorMessage: String?, throwable: Throwable?) {
        continuation.resumeWithException(PanException(errorCode, errorMessage))
    }

    override fun onSuccess(response: AimsListTagResponse?) {
        // The response is passed through unchanged and may be null.
        continuation.resume(response)
    }
}
