/*
 * Suspend wrapper over the get_iv_url RPC that yields an SmsUrl, and SmsUrlCallback resumes the
 * coroutine with the value or with a PanException.
 */
package com.mivano.databox.data.remote

import com.mivano.databox.idl.model.GetIvUrlRequest
import com.mivano.databox.idl.model.SmsUrl
import com.mivano.databox.idl.service.UserV2IService
import kotlin.coroutines.suspendCoroutine
import unnamed.RpcServiceFactory

suspend fun getSmsUrl(request: GetIvUrlRequest): SmsUrl? {
    return suspendCoroutine { continuation ->
        RpcServiceFactory.createService(UserV2IService::class.java)
            .get_iv_url(request, SmsUrlCallback(continuation))
    }
}
