/*
 * Adapts the getList callback to the continuation that getListInCompress suspends on. One method
 * must run exactly once: with none, the caller stays suspended, and with a second, the resume
 * throws.
 */
package com.mivano.databox.data.remote

import com.mivano.databox.idl.model.PreviewCompressListResponse
import com.mivano.common.exception.PanException
import unnamed.ApiCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class ListInCompressCallback(
    private val cont: Continuation<PreviewCompressListResponse>
) : ApiCallback<PreviewCompressListResponse>() {

    override fun onFailure(code: String?, reason: String?, throwable: Throwable?) {
        // The code and reason become a PanException, which is thrown where getListInCompress
        // suspended.
        cont.resumeWithException(PanException(code, reason))
    }

    override fun onSuccess(response: PreviewCompressListResponse) {
        cont.resume(response)
    }
}
