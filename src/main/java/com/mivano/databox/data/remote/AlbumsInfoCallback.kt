/*
 * Completes the coroutine suspended in albumsInfo with the album info response, or fails it with a
 * PanException carrying the server's error code and message.
 */
package com.mivano.databox.data.remote

import com.mivano.databox.idl.model.AlbumsInfoResponse
import com.mivano.common.exception.PanException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import unnamed.RpcCallback

/**
 * 获取相册信息 数据回调
 */
class AlbumsInfoCallback(
    private val continuation: Continuation<AlbumsInfoResponse?>,
) : RpcCallback<AlbumsInfoResponse>() {

    override fun onFailure(errorCode: String?, errorMessage: String?, throwable: Throwable?) {
        continuation.resumeWithException(PanException(errorCode, errorMessage))
    }

    override fun onSuccess(response: AlbumsInfoResponse?) {
        // The response is handed on unchanged, null included.
        continuation.resume(response)
    }
}
