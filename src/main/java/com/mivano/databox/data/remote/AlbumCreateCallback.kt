/*
 * Completes the coroutine suspended in albumCreate once the create RPC answers, handing back the
 * file info or failing with a PanException.
 */
package com.mivano.databox.data.remote

import com.mivano.databox.idl.model.FileInfoResponse
import com.mivano.common.exception.PanException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import unnamed.RpcCallback

/**
 * 创建相册文件 数据回调
 */
class AlbumCreateCallback(
    private val continuation: Continuation<FileInfoResponse?>,
) : RpcCallback<FileInfoResponse>() {

    override fun onFailure(errorCode: String?, errorMessage: String?, throwable: Throwable?) {
        continuation.resumeWithException(PanException(errorCode, errorMessage))
    }

    override fun onSuccess(response: FileInfoResponse?) {
        // A null response is passed through as null rather than treated as an error.
        continuation.resume(response)
    }
}
