/*
 * Adapts the two ApiCallback outcomes to the coroutine in getShareLinkDownloadUrl, delivering
 * ShareFileInfo on success and a PanException on error.
 */
package com.mivano.databox.data.remote

import com.mivano.databox.idl.model.ShareFileInfo
import com.mivano.common.exception.PanException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import unnamed.ApiCallback

class ShareLinkDownloadUrlCallback(
    private val continuation: Continuation<ShareFileInfo?>,
) : ApiCallback<ShareFileInfo>() {

    /**
     * A continuation from suspendCoroutine can be resumed only once, so a second onError or
     * onSuccess call would fail.
     */
    override fun onError(code: String?, reason: String?, throwable: Throwable?) {
        continuation.resumeWithException(PanException(code, reason))
    }

    override fun onSuccess(shareFileInfo: ShareFileInfo?) {
        continuation.resume(shareFileInfo)
    }
}
