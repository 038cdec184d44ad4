/*
 * Delivers the outcome of a token replacement RPC to the suspended coroutine, either as a UserInfo
 * or as an exception.
 */
package com.mivano.databox.data.remote

import com.mivano.databox.biz.login.UserInfo
import com.mivano.common.exception.PanException
import unnamed.RpcCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class ReplaceTokenCallback(private val cont: Continuation<UserInfo?>) : RpcCallback<UserInfo>() {
    /**
     * Only code and reason are carried into PanException.
     */
    override fun onFailure(code: String?, reason: String?, throwable: Throwable?) {
        cont.resumeWithException(PanException(code, reason))
    }

    /**
     * A null UserInfo resumes the caller with null, not with an error.
     */
    override fun onSuccess(value: UserInfo?) {
        cont.resume(value)
    }
}
