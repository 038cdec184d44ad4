/*
 * Fetches share links by calling AdriveShareIService.list with the stored ListShareLinkRequest
 * inside suspendCoroutine. The callback resumes fetch with the raw ListShareLinkResponse, which
 * may be null, or throws a PanException carrying the failure code and reason.
 */
package com.mivano.databox.data.remote

import com.mivano.databox.idl.model.ListShareLinkRequest
import com.mivano.databox.idl.model.ListShareLinkResponse
import com.mivano.databox.idl.service.AdriveShareIService
import com.mivano.common.exception.PanException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import unnamed.RpcCallback
import unnamed.RpcServiceFactory

class ListShareLinkCall(private val shareLinkRequest: ListShareLinkRequest) {
    suspend fun fetch(): ListShareLinkResponse? = suspendCoroutine {
        // The service is obtained from RpcServiceFactory on every call, so no state is kept
        // between fetches.
        val service: AdriveShareIService = RpcServiceFactory.getService(
            AdriveShareIService::class.java
        )
        service.list(shareLinkRequest, object : RpcCallback<ListShareLinkResponse>() {
            override fun onSuccess(response: ListShareLinkResponse?) {
                it.resume(response)
            }

            override fun onFailure(code: String?, reason: String?, obj: Throwable?) {
                it.resumeWithException(PanException(code, reason))
            }

        })
    }

}
