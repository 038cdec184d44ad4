/*
 * Suspend wrapper over UserV2IService.replace_token, resumed with UserInfo by
 * ReplaceTokenCallback.
 */
package com.mivano.databox.data.remote

import com.mivano.databox.idl.model.ReplaceTokenRequest
import com.mivano.databox.idl.service.UserV2IService
import unnamed.RpcServices
import kotlin.coroutines.suspendCoroutine

/**
 * Throws PanException when the RPC fails; otherwise returns the possibly null UserInfo.
 */
suspend fun replaceToken(request: ReplaceTokenRequest) = suspendCoroutine { cont ->
    RpcServices.get(UserV2IService::class.java).replace_token(request, ReplaceTokenCallback(cont))
}
