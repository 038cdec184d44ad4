/*
 * Unlocks the safe box as a suspend call: it returns Unit once UnlockVaultCallback reports success
 * and throws PanException on failure.
 */
package com.mivano.databox.data.remote

import com.mivano.databox.idl.model.SafeBoxLoginRequest
import com.mivano.databox.idl.service.SafeBoxService
import unnamed.ServiceFactory
import kotlin.coroutines.suspendCoroutine

/**
 * 保险箱解锁
 */
suspend fun unlockVault(safeBoxLoginRequest: SafeBoxLoginRequest) =
    suspendCoroutine<Unit> {
        ServiceFactory.create(SafeBoxService::class.java)
            .unlock(safeBoxLoginRequest, UnlockVaultCallback(it))
    }
