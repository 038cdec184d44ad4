/*
 * Lets a coroutine await share creation. A ShareLinkModel, which may be null, is returned straight
 * to the waiting caller, and an error resumes it with a PanException built from code and reason.
 */
package com.mivano.databox.data.remote

import com.mivano.databox.idl.model.ShareLinkModel
import com.mivano.common.exception.PanException
import unnamed.ApiCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class ShareCreateCallback(private val continuation: Continuation<ShareLinkModel?>) :
    ApiCallback<ShareLinkModel>() {
    override fun onError(code: String?, reason: String?, throwable: Throwable?) {
        continuation.resumeWithException(PanException(code, reason))
    }

    override fun onSuccess(response: ShareLinkModel?) {
        // No conversion happens here, so callers must handle a null link themselves.
        continuation.resume(response)
    }
}
