/*
 * Suspend wrapper over the share token RPC, in which ShareTokenCallback resumes the waiting
 * coroutine with the ShareToken, possibly null, or with a PanException on error.
 */
package com.mivano.databox.data.remote

import com.mivano.databox.idl.model.ShareReceiveRequest
import com.mivano.databox.idl.model.ShareToken
import com.mivano.databox.idl.service.ShareIService
import kotlin.coroutines.suspendCoroutine
import unnamed.RpcServiceFactory

suspend fun getShareToken(request: ShareReceiveRequest): ShareToken? {
    return suspendCoroutine { continuation ->
        RpcServiceFactory.createService(ShareIService::class.java)
            .get_share_token(request, ShareTokenCallback(continuation))
    }
}
