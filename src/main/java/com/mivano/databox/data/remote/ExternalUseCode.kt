/*
 * Calls the invite service's external_use_code RPC as a suspending function that returns Unit on
 * success.
 */
package com.mivano.databox.data.remote

import com.mivano.databox.idl.model.ExternalUseCodeRequest
import com.mivano.databox.idl.service.InviteIService
import kotlin.coroutines.suspendCoroutine
import unnamed.ServiceLocator

/**
 * Completing normally is the only success signal, and a failure surfaces as a PanException thrown
 * from ExternalUseCodeCallback.
 */
suspend fun ExternalUseCodeRequest.externalUseCode() =
    suspendCoroutine<Unit> { cont ->
        ServiceLocator.get(InviteIService::class.java)
            .external_use_code(
                this,
                ExternalUseCodeCallback(cont)
            )
    }
