/*
 * Fetches AIM messaging data through Retrofit: a login token, a user summary and a message box
 * result. Each is a suspend POST under message/v1/aim, resolved relative to the base URL.
 */
package com.mivano.databox.community.service.idl.api

import com.mivano.common.network.EmptyRequest
import com.mivano.databox.community.service.idl.model.MessageBoxResponse
import com.mivano.databox.community.service.idl.model.MessageTokenRequest
import com.mivano.databox.community.service.idl.model.MessageTokenResponse
import com.mivano.databox.community.service.idl.model.UserSummaryRequest
import com.mivano.databox.community.service.idl.model.UserSummaryResponse
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 获取AIM登录token
 */

interface MessageService {
    @POST("message/v1/aim/getLoginToken")
    suspend fun getMessageToken(
        @Body request: MessageTokenRequest
    ): MessageTokenResponse

    @POST("message/v1/aim/getUserSummary")
    suspend fun getUserSummary(@Body request: UserSummaryRequest): UserSummaryResponse

    /**
     * Takes the shared EmptyRequest as its body because no input fields are sent; a non-2xx reply
     * throws HttpException.
     */
    @POST("message/v1/aim/getMessageBoxCId")
    suspend fun getMessageBoxCId(@Body request: EmptyRequest): MessageBoxResponse
}
