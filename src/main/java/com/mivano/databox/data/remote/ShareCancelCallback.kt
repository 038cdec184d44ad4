/*
 * Lets a coroutine suspend on a share-cancel call. The nullable ShareCancelResponse is passed back
 * unchanged, and errors surface as a PanException where the caller is suspended.
 */
package com.mivano.databox.data.remote

import com.mivano.databox.idl.model.ShareCancelResponse
import com.mivano.common.exception.PanException
import unnamed.ApiCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class ShareCancelCallback(private val continuation: Continuation<ShareCancelResponse?>) :
    ApiCallback<ShareCancelResponse>() {
    override fun onError(code: String?, reason: String?, throwable: Throwable?) {
        // Only code and reason survive into the exception, and the throwable is not attached.
        continuation.resumeWithException(PanException(code, reason))
    }

    override fun onSuccess(response: ShareCancelResponse?) {
        continuation.resume(response)
    }


}
