/*
 * Adapts the status callback of OnLineUncompressService to the continuation that getCompressStatus
 * suspends on. Only one of the two methods may run, and only once, because a continuation resumes
 * once.
 */
package com.mivano.databox.data.remote

import com.mivano.databox.idl.model.CompressStatusResponse
import com.mivano.common.exception.PanException
import unnamed.ApiCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class CompressStatusCallback(
    private val cont: Continuation<CompressStatusResponse>
) : ApiCallback<CompressStatusResponse>() {

    override fun onFailure(code: String?, reason: String?, throwable: Throwable?) {
        // The failure is thrown as a PanException from getCompressStatus.
        cont.resumeWithException(PanException(code, reason))
    }

    /**
     * The response is typed non-null here, which matches the non-null return type of
     * getCompressStatus.
     */
    override fun onSuccess(response: CompressStatusResponse) {
        cont.resume(response)
    }
}
