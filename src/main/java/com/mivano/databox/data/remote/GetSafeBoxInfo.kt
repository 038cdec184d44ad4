/*
 * Wraps the callback-based safe box RPC call in a suspend function, so the calling coroutine waits
 * until the callback resumes it.
 */
package com.mivano.databox.data.remote

import com.mivano.databox.idl.model.EmptyRequest
import com.mivano.databox.idl.service.SafeBoxService
import kotlin.coroutines.suspendCoroutine
import unnamed.RpcServiceFactory

suspend fun getSafeBoxInfo(): SafeBoxInfo? {
    return suspendCoroutine { continuation ->
        RpcServiceFactory.createService(SafeBoxService::class.java)
            .get(EmptyRequest(), SafeBoxInfoCallback(continuation))
    }
}
