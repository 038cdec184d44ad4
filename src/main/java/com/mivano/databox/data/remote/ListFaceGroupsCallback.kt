/*
 * Completes a coroutine waiting on the image service's face-group listing. A successful response,
 * which may be null, is resumed unchanged, and a failure is resumed as a PanException built from
 * the failure code and reason.
 */
package com.mivano.databox.data.remote

import com.mivano.databox.idl.model.ImageFaceGroupsResponse
import com.mivano.common.exception.PanException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import unnamed.RpcCallback

class ListFaceGroupsCallback(private val continuation: Continuation<ImageFaceGroupsResponse?>) : RpcCallback<ImageFaceGroupsResponse>() {

    override fun onFailure(code: String?, reason: String?, t: Throwable?) {
        val e = PanException(code, reason)
        continuation.resumeWithException(e)
    }

    override fun onSuccess(response: ImageFaceGroupsResponse?) {
        continuation.resume(response)
    }

}
