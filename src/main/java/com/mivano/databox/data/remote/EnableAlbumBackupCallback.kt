/*
 * Bridges the RPC callback for enabling album backup back into a suspended coroutine, either
 * resuming with the response or throwing.
 */
package com.mivano.databox.data.remote

import com.mivano.databox.idl.model.EnableAlbumBackupResponse
import com.mivano.common.exception.PanException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import unnamed.RpcCallback

/**
 * Kotlin rejects a second resume of the same continuation, so one instance serves a single call
 * and only one of its two methods may run.
 */
internal class EnableAlbumBackupCallback(private val continuation: Continuation<EnableAlbumBackupResponse?>)
    : RpcCallback<EnableAlbumBackupResponse>() {
    /**
     * The throwable argument is not passed on, so the caller sees only code and name inside the
     * PanException.
     */
    override fun onFailure(code: String?, name: String?, throwable: Throwable?) {
        continuation.resumeWithException(PanException(code, name))
    }

    /**
     * A null response is delivered as null rather than being treated as a failure.
     */
    override fun onSuccess(response: EnableAlbumBackupResponse?) {
        continuation.resume(response)
    }

}
