/*
 * Retrofit service for tiny-app authorization, app info, an OAuth token exchange and a
 * transcription id callback. Every call is a suspend POST that sends its request object as the
 * body, so callers must run it inside a coroutine. The paths resolve against the base URL of the
 * Retrofit instance that creates this interface.
 */
package com.mivano.databox.pha.client.api

import com.mivano.common.network.EmptyRequest
import com.mivano.common.network.EmptyResponse
import com.mivano.databox.pha.model.AlipayAccessTokenRequest
import com.mivano.databox.pha.model.AlipayAccessTokenResponse
import com.mivano.databox.pha.model.AuthCodeRequest
import com.mivano.databox.pha.model.AuthCodeResponse
import com.mivano.databox.pha.model.AuthUrlResponse
import com.mivano.databox.pha.model.GrantScopeOfAccessToJsApiRequest
import com.mivano.databox.pha.model.TingWuTransIdRequest
import com.mivano.databox.pha.model.TingWuTransIdResponse
import com.mivano.databox.pha.model.TinyAppInfo
import com.mivano.databox.pha.model.TinyAppInfoRequest
import retrofit2.http.Body
import retrofit2.http.POST

interface AppService {

    @POST("apps/v1/users/apps/auth_code")
    suspend fun getAuthCode(@Body request: AuthCodeRequest?): AuthCodeResponse

    @POST("apps/v1/users/apps/add_permissions")
    suspend fun grantAccessToJsApi(@Body request: GrantScopeOfAccessToJsApiRequest): EmptyResponse

    @POST("apps/v1/users/oauth/token/get")
    suspend fun getAlipayAccessToken(@Body request: AlipayAccessTokenRequest?): AlipayAccessTokenResponse

    @POST("apps/v1/users/apps/info")
    suspend fun getTinyAppInfo(@Body request: TinyAppInfoRequest?): TinyAppInfo

    @POST("apps/v1/apps/alipay/authURL")
    suspend fun getAuthUrl(@Body emptyRequest: EmptyRequest?): AuthUrlResponse

    /**
     * Unlike the other calls, this path sits under adrive rather than apps, so it resolves to a
     * different prefix of the same base URL.
     */
    @POST("adrive/v1/tingwu/transCallback")
    suspend fun transTingwuId(@Body request: TingWuTransIdRequest): TingWuTransIdResponse

}
