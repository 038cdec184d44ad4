/*
 * Lists files with a ListFileRequest through the request-only FileIService.list overload. fetch
 * suspends until the RPC callback resumes it, either with the response converted by
 * ListFileResponseObject.fromModel or with a PanException on failure.
 */
package com.mivano.databox.data.remote

import com.mivano.databox.idl.model.ListFileRequest
import com.mivano.databox.idl.model.ListFileResponse
import com.mivano.databox.idl.`object`.ListFileResponseObject
import com.mivano.databox.idl.service.FileIService
import com.mivano.common.exception.PanException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import unnamed.RpcCallback
import unnamed.RpcServiceFactory

class ListFileCall(private val listFileRequest: ListFileRequest) {
    suspend fun fetch(): ListFileResponseObject? = suspendCoroutine {
        val service: FileIService = RpcServiceFactory.getService(FileIService::class.java)
        service.list(listFileRequest, object : RpcCallback<ListFileResponse>() {
            override fun onSuccess(listFileResponse: ListFileResponse?) {
                // Because the conversion runs inside onSuccess, callers receive the object form,
                // never the raw ListFileResponse. A null response still reaches fromModel.
                val listFilesResponse = ListFileResponseObject.fromModel(listFileResponse)
                it.resume(listFilesResponse)
            }

            override fun onFailure(code: String?, reason: String?, obj: Throwable?) {
                it.resumeWithException(PanException(code, reason))
            }

        })
    }
}
