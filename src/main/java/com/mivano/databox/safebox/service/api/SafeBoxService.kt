/*
 * Declares the suspending Retrofit POST endpoints for reading the safe box, setting or resetting
 * its PIN, and locking or unlocking it.
 */
package com.mivano.databox.safebox.service.api

import com.mivano.databox.safebox.service.idl.SafeBoxInfo
import com.mivano.databox.safebox.service.idl.SafeBoxLoginRequest
import com.mivano.databox.safebox.service.idl.SetSafeBoxPwdRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface SafeBoxService {

    @POST("v2/sbox/get")
    suspend fun get(): SafeBoxInfo

    /**
     * Wrapped in Response, so a non-2xx status returns normally and the caller must check it;
     * unlock and lock instead throw on such a status.
     */
    @POST("v2/user/reset_pin")
    suspend fun resetPin(
        @Body request: SetSafeBoxPwdRequest?
    ): Response<Unit>

    @POST("v2/user/set_pin")
    suspend fun setPin(
        @Body request: SetSafeBoxPwdRequest?
    ): Response<Unit>

    @POST("v2/sbox/unlock")
    suspend fun unlock(
        @Body request: SafeBoxLoginRequest?
    ): Unit

    @POST("v2/sbox/lock")
    suspend fun lock(
        @Body request: SafeBoxLoginRequest?
    ): Unit
}
