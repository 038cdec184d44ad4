/*
 * Suspends the caller until the rp_verify_token call on AccountIService answers through
 * RpVerifyTokenCallback, yielding a nullable response or a thrown PanException.
 */
package com.mivano.databox.data.remote

import com.mivano.databox.idl.model.RpVerifyRequest
import com.mivano.databox.idl.model.RpVerifyTokenResponse
import com.mivano.databox.idl.service.AccountIService
import kotlin.coroutines.suspendCoroutine
import unnamed.RpcClient

suspend fun getRpVerifyToken(request: RpVerifyRequest) = suspendCoroutine<RpVerifyTokenResponse?> { continuation ->
    RpcClient.service(AccountIService::class.java)
        .rp_verify_token(request, RpVerifyTokenCallback(continuation))
}
