/*
 * Suspends the caller until the rp_verify_result call on AdriveV1IService answers through
 * RpVerifyResultCallback, yielding a nullable response or a thrown PanException.
 */
package com.mivano.databox.data.remote

import com.mivano.databox.idl.model.RpVerifyRequest
import com.mivano.databox.idl.model.RpVerifyResultResponse
import com.mivano.databox.idl.service.AdriveV1IService
import kotlin.coroutines.suspendCoroutine
import unnamed.RpcClient

suspend fun getRpVerifyResult(request: RpVerifyRequest) = suspendCoroutine<RpVerifyResultResponse?> { continuation ->
    RpcClient.service(AdriveV1IService::class.java)
        .rp_verify_result(request, RpVerifyResultCallback(continuation))
}
