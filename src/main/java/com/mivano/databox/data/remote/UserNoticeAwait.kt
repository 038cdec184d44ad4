/*
 * Fetches the user notice with a default-constructed UserNoticeRequest and suspends until
 * UserNoticeCallback resumes with the response, which may be null, or throws PanException.
 */
package com.mivano.databox.data.remote

import com.mivano.databox.idl.model.UserNoticeRequest
import com.mivano.databox.idl.model.UserNoticeResponse
import com.mivano.databox.idl.service.UserV1IService
import kotlin.coroutines.suspendCoroutine
import unnamed.RpcServiceFactory

suspend fun userNoticeAwait(): UserNoticeResponse? =
    suspendCoroutine { continuation ->
        RpcServiceFactory.getService(UserV1IService::class.java).notice(UserNoticeRequest(), UserNoticeCallback(continuation))
    }
