/*
 * Declares three suspending Retrofit POST calls for OAuth. Two of them take the same access-token
 * request and return either a token response or app info. The third posts a separate user request
 * type.
 */
package com.mivano.databox.mediaplayer.rpc.api

import com.mivano.databox.mediaplayer.rpc.idl.oauth.OauthAccessTokenRequest
import com.mivano.databox.mediaplayer.rpc.idl.oauth.OauthAccessTokenResponse
import com.mivano.databox.mediaplayer.rpc.idl.oauth.OauthAppInfoResponse
import com.mivano.databox.mediaplayer.rpc.idl.oauth.UserOauthAccessTokenRequest
import com.mivano.databox.mediaplayer.rpc.idl.oauth.UserOauthAccessTokenResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface OAuthService {

    @POST("oauth/authorize/adrive")
    suspend fun getOauthAccessToken(@Body request: OauthAccessTokenRequest ): OauthAccessTokenResponse

    /** 设备号和devslug 获取跳转链接 */
    @POST("oauth/apps/info")
    suspend fun getOauthAppInfo(@Body request: OauthAccessTokenRequest ): OauthAppInfoResponse

    /**
     * Its path differs from getOauthAccessToken's, and it has its own request and response types.
     */
    @POST("oauth/users/adrive/authorize")
    suspend fun getUserOauthAccessToken(@Body request: UserOauthAccessTokenRequest ): UserOauthAccessTokenResponse
}
