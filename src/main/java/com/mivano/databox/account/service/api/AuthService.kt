/*
 * Declares the Retrofit token endpoints: fetching a public key, and exchanging a TokenRequest for
 * UserInfo either as a suspend call or as a Call the caller executes.
 */
package com.mivano.databox.account.service.api

import com.mivano.databox.account.login.UserInfo
import com.mivano.databox.idl.model.PublicKey
import com.mivano.databox.idl.model.TokenRequest

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface AuthService {
    @POST("v2/account/get_public_key")
    suspend fun getPublicKey(@Body tokenRequest: TokenRequest?): PublicKey

    @POST("v2/account/token")
    suspend fun token(@Body tokenRequest: TokenRequest?): UserInfo

    @POST("v2/account/token")
    fun tokenSync(@Body tokenRequest: TokenRequest?): Call<UserInfo>
}
