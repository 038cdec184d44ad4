/*
 * Declares the Retrofit endpoints for VIP and business feature information, feature trials,
 * archive status and retrieval, and app trial and permission checks. Every method is a suspend
 * POST, and most send an EmptyRequest body. Results arrive as parsed model objects, except
 * commitRetrieveArchiveFile, which hands back the raw response.
 */
package com.mivano.databox.account.service.api

import com.mivano.common.network.CommonResultResponse
import com.mivano.common.network.EmptyRequest
import com.mivano.common.network.EmptyResponse
import com.mivano.databox.account.service.idl.CheckAppPermissionRequest
import com.mivano.databox.account.service.idl.CheckAppPermissionResponse
import com.mivano.databox.account.service.idl.CheckAppTrialStatusRequest
import com.mivano.databox.account.service.idl.CheckAppTrialStatusResponse
import com.mivano.databox.account.service.idl.business.MineUserVipInfo
import com.mivano.databox.account.service.idl.business.UserBusinessInfo
import com.mivano.databox.account.service.idl.business.UserTrialRequest
import com.mivano.databox.account.service.idl.business.UserTrialResponse
import com.mivano.databox.account.service.idl.business.UserVipInfo
import com.mivano.databox.account.service.idl.user.CommitRetrieveRequest
import com.mivano.databox.account.service.idl.user.UserArchiveInfo

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Paths here are relative, so the business, userarchive and apps prefixes all resolve under the
 * same base URL's path.
 */
interface BusinessService {

    @POST("business/v1.0/users/vip/info")
    suspend fun getUserVipInfo(
        @Body request: EmptyRequest
    ): UserVipInfo


    @POST("business/v1.0/users/feature/trial")
    suspend fun trialFeature(@Body request: UserTrialRequest): UserTrialResponse

    /**
     * client business config
     */
    @POST("business/v1.0/users/feature/list")
    suspend fun featureList(@Body request: EmptyRequest): UserBusinessInfo

    /**
     * 查询用户档案信息，是否是从归档恢复
     */
    @POST("userarchive/v1/user/getStatus")
    suspend fun getUserArchiveInfo(@Body emptyRequest: EmptyRequest): UserArchiveInfo

    /**
     * Returns EmptyResponse, so a successful call yields only that object and a non-2xx status is
     * thrown as an exception.
     */
    @POST("business/v1.0/error")
    suspend fun error(@Body request: EmptyRequest): EmptyResponse

    /**
     * Returns Response<Unit>, so non-2xx statuses come back as a response the caller must check
     * with isSuccessful instead of being thrown, and any body is discarded.
     */
    @POST("userarchive/v1/user/commitRetrieve")
    suspend fun commitRetrieveArchiveFile(@Body request: CommitRetrieveRequest): Response<Unit>

    /**
     * 查询试用状态
     */
    @POST("apps/v1/user/app/feature/trial/status")
    suspend fun checkAppTrialStatus(@Body request: CheckAppTrialStatusRequest): CheckAppTrialStatusResponse

    /**
     * 资格校验权限
     */
    @POST("apps/v1/user/app/permission/check")
    suspend fun checkAppPermission(
        @Body request: CheckAppPermissionRequest
    ): CheckAppPermissionResponse

    /**
     * 获取周期VIP信息
     */
    @POST("business/v2/users/me/vip/info")
    suspend fun getMineUserVipInfo(@Body request: EmptyRequest): CommonResultResponse<List<MineUserVipInfo>>
}
