/*
 * Sends a lock request to the safe box service and suspends until LockVaultCallback resumes with
 * Unit or throws the PanException it raised.
 */
package com.mivano.databox.data.remote

import com.mivano.databox.idl.model.SafeBoxLoginRequest
import com.mivano.databox.idl.service.SafeBoxService
import kotlin.coroutines.suspendCoroutine
import unnamed.ServiceProvider

class LockVaultLambda(private val request: SafeBoxLoginRequest) {

    suspend operator fun invoke() = suspendCoroutine<Unit> { continuation ->
        ServiceProvider.get(SafeBoxService::class.java).lock(request, LockVaultCallback(continuation))
    }

}
