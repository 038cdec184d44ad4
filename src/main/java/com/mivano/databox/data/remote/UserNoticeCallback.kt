/*
 * Resumes the coroutine suspended in userNoticeAwait: on success the response is passed through
 * unchanged, and on failure the coroutine gets a PanException carrying the code and reason.
 */
package com.mivano.databox.data.remote

import com.mivano.databox.idl.model.UserNoticeResponse
import com.mivano.common.exception.PanException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import unnamed.RpcCallback

class UserNoticeCallback(private val continuation: Continuation<UserNoticeResponse?>): RpcCallback<UserNoticeResponse?>() {

    override fun onFailure(code: String?, reason: String?, e: Throwable?) {
        continuation.resumeWithException(PanException(code, reason))
    }

    override fun onSuccess(response: UserNoticeResponse?) {
        // A null response resumes the coroutine with null rather than failing.
        continuation.resume(response)
    }

}
