/*
 * Connects the share token RPC callback to the coroutine in getShareToken, resuming it with the
 * token or with a PanException.
 */
package com.mivano.databox.data.remote

import com.mivano.databox.idl.model.ShareToken
import com.mivano.common.exception.PanException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import unnamed.ApiCallback

class ShareTokenCallback(
    private val continuation: Continuation<ShareToken?>
) : ApiCallback<ShareToken>() {

    /**
     * Code and reason become the PanException, and the throwable argument is not used.
     */
    override fun onError(code: String?, reason: String?, throwable: Throwable?) {
        continuation.resumeWithException(PanException(code, reason))
    }

    override fun onSuccess(response: ShareToken?) {
        continuation.resume(response)
    }
}
