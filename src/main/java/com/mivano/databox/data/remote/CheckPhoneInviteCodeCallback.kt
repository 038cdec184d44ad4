/*
 * Resumes the checkPhoneInviteCode caller once: a reply, even a null one, is returned as is, and a
 * failure throws PanException built from the code and message.
 */
package com.mivano.databox.data.remote

import com.mivano.databox.idl.model.CheckPhoneInviteCodeResponse
import com.mivano.common.exception.PanException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import unnamed.RpcCallback

class CheckPhoneInviteCodeCallback(private val continuation: Continuation<CheckPhoneInviteCodeResponse?>) :
    RpcCallback<CheckPhoneInviteCodeResponse>() {

    override fun onFailure(code: String?, message: String?, extra: Throwable?) {
        continuation.resumeWithException(PanException(code, message))
    }

    override fun onSuccess(resp: CheckPhoneInviteCodeResponse?) {
        // Resuming this continuation a second time would throw IllegalStateException.
        continuation.resume(resp)
    }
}
