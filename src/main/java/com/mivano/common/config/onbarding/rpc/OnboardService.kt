/*
 * Retrofit interface with three POST calls as suspend functions: one fetches onboarding entries
 * for a request, one reports entries as read, and one fetches the latest share-save time using an
 * empty body. The read report returns a bare Response<Unit>, so its caller reads the HTTP status;
 * the other two return parsed bodies directly.
 */
package com.mivano.common.config.onbarding.rpc

import com.mivano.common.config.onbarding.model.OnboardingReadRequest
import com.mivano.common.config.onbarding.model.OnboardingRequest
import com.mivano.common.config.onbarding.model.OnboardingResponse
import com.mivano.common.config.onbarding.model.OnboardingUserResponse
import com.mivano.common.config.onbarding.model.TransferListMarkTimeResponse
import com.mivano.common.network.EmptyRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface OnboardService {

    /**
     * 获取新引导信息
     */
    @POST("v1/users/onboard_list")
    suspend fun onBoardList(@Body request: OnboardingRequest): OnboardingUserResponse<List<OnboardingResponse>>

    /**
     * 上报引导已读的信息
     */
    @POST("v1/users/onboard/read")
    suspend fun onBoardRead(@Body request: OnboardingReadRequest?): Response<Unit>


    /**
     * 获取最近的分享文件时间
     */
    @POST("adrive/v2/file/getLatestShareSaveTime")
    suspend fun getTransferListMarkTime(@Body request: EmptyRequest): TransferListMarkTimeResponse

}
