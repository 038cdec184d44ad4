/*
 * Exposes the anonymous share lookup RPC as a suspend function, and the coroutine stays suspended
 * until ShareByAnonymousCallback resumes it.
 */
package com.mivano.databox.data.remote

import com.mivano.databox.idl.model.ShareReceiveRequest
import com.mivano.databox.idl.model.ShareReceiveResponse
import com.mivano.databox.idl.service.AdriveShareIService
import kotlin.coroutines.suspendCoroutine
import unnamed.RpcServiceFactory

suspend fun getShareByAnonymous(request: ShareReceiveRequest): ShareReceiveResponse? {
    // The result is the response from onSuccess, which may be null, and onError makes this call
    // throw a PanException.
    return suspendCoroutine { continuation ->
        RpcServiceFactory.createService(AdriveShareIService::class.java)
            .get_share_by_anonymous(request, ShareByAnonymousCallback(continuation))
    }
}
