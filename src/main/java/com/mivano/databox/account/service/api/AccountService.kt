/*
 * Declares the Retrofit endpoints for account, device, session, real-person verification, user
 * config and capacity calls, each a POST whose body and response are the idl model types. Most
 * methods are suspend functions, so a caller runs them in a coroutine and gets the parsed body
 * directly; the single Call-returning method sends nothing until the caller executes or enqueues
 * it. Paths that begin with a slash resolve from the host root, while the others are appended to
 * the base URL's path, so the two groups can reach different prefixes on one host.
 */
package com.mivano.databox.account.service.api

import com.mivano.common.network.EmptyRequest
import com.mivano.common.network.EmptyResponse
import com.mivano.databox.idl.model.GetIvUrlRequest
import com.mivano.databox.account.service.idl.ListMyDrivesResponse
import com.mivano.databox.account.service.idl.LogRegSourceRequest
import com.mivano.databox.account.service.idl.OfflineDeviceRequest
import com.mivano.databox.idl.model.RpVerifyRequest
import com.mivano.databox.idl.model.RpVerifyResultResponse
import com.mivano.databox.idl.model.RpVerifyResultShareResponse
import com.mivano.databox.idl.model.RpVerifyTokenResponse
import com.mivano.databox.account.service.idl.SmsUrl
import com.mivano.databox.account.service.idl.UserCapacityInfoResponse
import com.mivano.databox.account.service.idl.user.CreateSessionRequest
import com.mivano.databox.account.service.idl.user.DeviceLikenessListRequest
import com.mivano.databox.account.service.idl.user.DeviceLikenessListResponse
import com.mivano.databox.account.service.idl.user.DeviceListRootResponse
import com.mivano.databox.account.service.idl.user.DeviceResponse
import com.mivano.databox.account.service.idl.user.DeviceSessionResponse
import com.mivano.databox.account.service.idl.user.UccUserTokenResponse
import com.mivano.databox.account.service.idl.user.UpdateUserConfigResponse
import com.mivano.databox.account.service.idl.user.UserCloudConfig

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * Retrofit implements this interface at runtime; a suspend method with a plain return type throws
 * HttpException on a non-2xx status instead of returning a body.
 */
interface AccountService {

    // device
    @POST("users/v2/users/device_list")
    suspend fun getDeviceList(): DeviceListRootResponse

    /**
     * Passes the access token as an explicit Authorization header on this call only; when the
     * argument is null Retrofit omits the header.
     */
    @POST("users/v1/users/device_likeness_list")
    suspend fun getDeviceLikenessList(
        @Header("Authorization") accessToken: String?,
        @Body request: DeviceLikenessListRequest
    ): DeviceLikenessListResponse

    /**
     * 获取实名认证token
     */
    @POST("v2/account/rp_verify_token")
    suspend fun getRealPersonVerifyToken(@Body request: RpVerifyRequest?): RpVerifyTokenResponse

    /**
     * 获取用户实名认证结果
     */
    @POST("v2/account/rp_verify_result")
    suspend fun getRealPersonVerifyResult(@Body request: RpVerifyRequest?): RpVerifyResultResponse

    /**
     * 分享链接获取实名验真
     */
    @POST("adrive/v1/user_verify/get")
    suspend fun getRealPersonVerifyShareResult(@Body request: RpVerifyRequest?): RpVerifyResultShareResponse

    /**
     * 获取图签
     */
    @POST("v2/user/get_iv_url")
    suspend fun getIVUrl(@Body request: GetIvUrlRequest?): SmsUrl

    // 激活用户
    @POST("adrive/v1/user/log_reg_source")
    suspend fun logRegSource(@Body request: LogRegSourceRequest): EmptyResponse

    // 获取离线设备
    @POST("users/v1/users/device_offline")
    suspend fun offlineDeceive(@Body request: OfflineDeviceRequest): DeviceResponse
    /**
     * app配置列表
     */
    @POST("adrive/v1/user_config/get")
    suspend fun userCloudConfig(@Body request: EmptyRequest): UserCloudConfig

    /**
     * 更新用户配置
     */
    @POST("adrive/v1/user_config/update")
    suspend fun updateUserConfig(@Body userCloudConfig: UserCloudConfig): UpdateUserConfigResponse

    /**
     * 获取用户容量信息
     */
    @POST("adrive/v1/user/getUserCapacityInfo")
    suspend fun getUserCapacityInfo(): UserCapacityInfoResponse

    /**
     * 创建session
     * @param signature 经过私钥编码的token
     * @param request 设备信息
     */
    @POST("/users/v1/users/device/getDeviceIdAndCreateSession")
    suspend fun createSession(
        @Header("X-Signature") signature: String?,
        @Body request: CreateSessionRequest
    ): DeviceSessionResponse

    /**
     * 创建一个新的session，
     * @param request CreateSessionRequest device_id,app_id,device_name
     * @return DeviceSessionResponse access_token refresh_token,user_id
     */
    @POST("/users/v1/users/device/createNewDevice")
    suspend fun createNewDevice(
        @Body request: CreateSessionRequest,
    ): DeviceSessionResponse

    /**
     * 退出登录，向服务器申请登出
     */
    @POST("/users/v1/users/device_logout")
    suspend fun deviceLogout(@Header("Authorization") accessToken: String?, @Body request: EmptyRequest): DeviceSessionResponse

    /**
     * Same endpoint as deviceLogout, but it returns a Call that does nothing until execute or
     * enqueue, so it can run blocking, and it takes no Authorization parameter.
     */
    @POST("/users/v1/users/device_logout")
    fun deviceLogoutSync(@Body request: EmptyRequest): Call<DeviceSessionResponse>

    /**
     * Signed like createSession through the X-Signature header, but with an empty body; a null
     * signature drops the header.
     */
    @POST("/users/v1/users/device/renew_session")
    suspend fun renewSession(
        @Header("X-Signature") signature: String?,
        @Body request: EmptyRequest
    ): DeviceSessionResponse

    @POST("/users/proxy/hanava/getUccUserToken")
    suspend fun getUccUserToken(): UccUserTokenResponse

    /**
     * Relative path, so unlike the slash-prefixed users endpoints it is resolved under the base
     * URL's path.
     */
    @POST("v2/drive/list_my_drives")
    suspend fun listMyDrives(@Body request: EmptyRequest): ListMyDrivesResponse
}
