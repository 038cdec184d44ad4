/*
 * Adapts the album migration RPC callback to a coroutine continuation: success resumes with the
 * response and failure resumes with a thrown PanException.
 */
package com.mivano.databox.data.remote

import com.mivano.databox.idl.model.AlbumsMigrationResponse
import com.mivano.common.exception.PanException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import unnamed.RpcCallback

/**
 * 相册迁移 数据回调
 */
class AlbumsMigrationCallback(
    private val continuation: Continuation<AlbumsMigrationResponse?>,
) : RpcCallback<AlbumsMigrationResponse>() {

    override fun onFailure(errorCode: String?, errorMessage: String?, throwable: Throwable?) {
        // The exception rethrows at the suspension point in the caller's coroutine.
        continuation.resumeWithException(PanException(errorCode, errorMessage))
    }

    override fun onSuccess(response: AlbumsMigrationResponse?) {
        continuation.resume(response)
    }
}
