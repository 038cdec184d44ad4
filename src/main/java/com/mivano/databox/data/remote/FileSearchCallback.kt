/*
 * Receives the file service's search response and hands the suspended caller a
 * SearchFileResponseObject built from it, or a PanException on failure.
 */
package com.mivano.databox.data.remote

import com.mivano.databox.idl.model.SearchFileResponse
import com.mivano.databox.idl.`object`.SearchFileResponseObject
import com.mivano.common.exception.PanException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import unnamed.RpcCallback

/**
 * The callback is typed over a nullable response, so onSuccess may receive null.
 */
internal class FileSearchCallback(private val continuation: Continuation<SearchFileResponseObject?>) :
    RpcCallback<SearchFileResponse?>() {
    override fun onFailure(code: String?, name: String?, throwable: Throwable?) {
        continuation.resumeWithException(PanException(code, name))
    }

    /**
     * Conversion runs inside onSuccess before resuming, so whatever fromModel returns for a null
     * response is what the caller gets, and if fromModel throws, the continuation is not resumed
     * here.
     */
    override fun onSuccess(response: SearchFileResponse?) {
        continuation.resume(SearchFileResponseObject.fromModel(response))
    }
}
