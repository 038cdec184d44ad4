/*
 * Lists files through FileIService.list using a share token together with a ListFileRequest. fetch
 * suspends until the callback fires. The raw ListFileResponse is converted into a
 * ListFileResponseObject with fromModel before the coroutine resumes.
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

class ListFileByShareTokenCall(
    private val shareToken: String,
    private val listFileRequest: ListFileRequest
) {
    suspend fun fetch(): ListFileResponseObject? = suspendCoroutine {
        val service: FileIService = RpcServiceFactory.getService(FileIService::class.java)
        // Unlike ListFileCall, this overload takes the shareToken before the request.
        service.list(shareToken, listFileRequest, object : RpcCallback<ListFileResponse>() {
            override fun onSuccess(listFileResponse: ListFileResponse?) {
                // Conversion happens inside onSuccess, before resuming, and a null response is
                // still handed to fromModel.
                val listFilesResponse = ListFileResponseObject.fromModel(listFileResponse)
                it.resume(listFilesResponse)
            }

            override fun onFailure(code: String?, reason: String?, obj: Throwable?) {
                it.resumeWithException(PanException(code, reason))
            }

        })
    }
}
