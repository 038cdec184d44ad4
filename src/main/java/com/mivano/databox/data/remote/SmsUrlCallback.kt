/*
 * Resumes the coroutine in getSmsUrl with the SmsUrl on success, or makes that call throw a
 * PanException on error.
 */
package com.mivano.databox.data.remote

import com.mivano.databox.idl.model.SmsUrl
import com.mivano.common.exception.PanException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import unnamed.ApiCallback

class SmsUrlCallback(
    private val continuation: Continuation<SmsUrl?>
) : ApiCallback<SmsUrl>() {

    override fun onError(code: String?, reason: String?, throwable: Throwable?) {
        continuation.resumeWithException(PanException(code, reason))
    }

    /**
     * The value may be null, and it is returned to getSmsUrl's caller as it is.
     */
    override fun onSuccess(value: SmsUrl?) {
        continuation.resume(value)
    }
}
