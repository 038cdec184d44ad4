/*
 * Exposes the safe box endpoints as suspend functions that move to Dispatchers.IO and run each
 * Retrofit call inside the inherited invoker's handleRequest, returning the Result it yields.
 */
package com.mivano.databox.safebox.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.common.network.HttpClientProvider
import com.mivano.databox.safebox.service.api.SafeBoxService
import com.mivano.databox.safebox.service.idl.SafeBoxInfo
import com.mivano.databox.safebox.service.idl.SafeBoxLoginRequest
import com.mivano.databox.safebox.service.idl.SetSafeBoxPwdRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

object SafeBoxRpc : AbsRemoteRpc() {

    @JvmField
    val SAFE_BOX_SERVICE: SafeBoxService =
        HttpClientProvider.BASE_RETROFIT.create(SafeBoxService::class.java)

    suspend fun getSafeBoxInfo(): Result<SafeBoxInfo> = withContext(Dispatchers.IO) {
        invoker.handleRequest {
            SAFE_BOX_SERVICE.get()
        }
    }

    /**
     * Unlock and lock take the same SafeBoxLoginRequest type and differ only in the endpoint
     * called.
     */
    suspend fun unlockVault(request: SafeBoxLoginRequest): Result<Unit> = withContext(Dispatchers.IO) {
        invoker.handleRequest {
            SAFE_BOX_SERVICE.unlock(request)
        }
    }

    suspend fun lockVault(request: SafeBoxLoginRequest): Result<Unit> = withContext(Dispatchers.IO) {
        invoker.handleRequest {
            SAFE_BOX_SERVICE.lock(request)
        }
    }
    // Sets the PIN on first use, otherwise resets the existing one.
    suspend fun setSafeBoxPwd(request: SetSafeBoxPwdRequest?, isFirstSetPin: Boolean): Result<Response<Unit>> = withContext(Dispatchers.IO) {
        invoker.handleRequest {
            // The nullable request goes to either endpoint unchanged, and the Result carries the
            // Retrofit Response rather than Unit.
            if (isFirstSetPin) {
                SAFE_BOX_SERVICE.setPin(request)
            } else {
                SAFE_BOX_SERVICE.resetPin(request)
            }
        }
    }

}
