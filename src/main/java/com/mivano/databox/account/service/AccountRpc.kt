/*
 * Wraps the auth, account, business and user-host HTTP APIs in one singleton, so callers get each
 * remote call as a suspending function or, for two of them, as a blocking one. Each of the four
 * service fields is a Retrofit proxy built from a different Retrofit instance held by
 * HttpClientProvider. Suspending methods switch to Dispatchers.IO with withContext and pass a
 * lambda that makes the service call to handleRequest from AbsRemoteRpc, which yields a Result.
 * The Sync methods instead pass the call object to handleSyncRequest on the caller's thread. A few
 * calls also send a token value built from BEARER.
 */
package com.mivano.databox.account.service

import com.mivano.common.exception.PanException
import com.mivano.common.network.AbsRemoteRpc
import com.mivano.common.network.CommonResultResponse
import com.mivano.common.network.EmptyRequest
import com.mivano.common.network.EmptyResponse
import com.mivano.common.network.HttpClientProvider
import com.mivano.databox.account.login.UserInfo
import com.mivano.databox.account.service.api.AccountService
import com.mivano.databox.account.service.api.AuthService
import com.mivano.databox.account.service.api.BusinessService
import com.mivano.databox.account.service.api.UserHostService
import com.mivano.databox.account.service.idl.CheckAppPermissionRequest
import com.mivano.databox.account.service.idl.CheckAppPermissionResponse
import com.mivano.databox.account.service.idl.CheckAppTrialStatusRequest
import com.mivano.databox.account.service.idl.CheckAppTrialStatusResponse
import com.mivano.databox.idl.model.GetIvUrlRequest
import com.mivano.databox.account.service.idl.ListMyDrivesResponse
import com.mivano.databox.account.service.idl.LogRegSourceRequest
import com.mivano.databox.account.service.idl.OfflineDeviceRequest
import com.mivano.databox.idl.model.PublicKey
import com.mivano.databox.idl.model.RpVerifyRequest
import com.mivano.databox.idl.model.RpVerifyResultResponse
import com.mivano.databox.idl.model.RpVerifyResultShareResponse
import com.mivano.databox.idl.model.RpVerifyTokenResponse
import com.mivano.databox.account.service.idl.SmsUrl
import com.mivano.databox.idl.model.TokenRequest
import com.mivano.databox.account.service.idl.UserAccountStatus
import com.mivano.databox.account.service.idl.UserCapacityInfoResponse
import com.mivano.databox.account.service.idl.UserDriveMigrateResponse
import com.mivano.databox.account.service.idl.business.MineUserVipInfo
import com.mivano.databox.account.service.idl.business.UserBusinessInfo
import com.mivano.databox.account.service.idl.business.UserTrialRequest
import com.mivano.databox.account.service.idl.business.UserTrialResponse
import com.mivano.databox.account.service.idl.business.UserVipInfo
import com.mivano.databox.account.service.idl.user.CreateSessionRequest
import com.mivano.databox.account.service.idl.user.DeviceLikenessListRequest
import com.mivano.databox.account.service.idl.user.DeviceLikenessListResponse
import com.mivano.databox.account.service.idl.user.DeviceListRootResponse
import com.mivano.databox.account.service.idl.user.DeviceResponse
import com.mivano.databox.account.service.idl.user.DeviceSessionResponse
import com.mivano.databox.account.service.idl.user.UccUserTokenResponse
import com.mivano.databox.account.service.idl.user.UpdateUserConfigResponse
import com.mivano.databox.account.service.idl.user.UserArchiveInfo
import com.mivano.databox.account.service.idl.user.UserCloudConfig
import com.mivano.databox.account.service.idl.user.CommitRetrieveRequest

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import retrofit2.Response

/**
 * As a Kotlin object, it builds its service proxies once, when the object is first accessed, and
 * every caller shares them.
 */
object AccountRpc : AbsRemoteRpc() {

    /**
     * Prefix joined to a raw access token, so "abc" becomes "Bearer abc". Because the token
     * parameters are nullable, a null token becomes the text "Bearer null".
     */
    private const val BEARER = "Bearer "

    @JvmField
    val AUTH_SERVICE: AuthService = HttpClientProvider.AUTH_RETROFIT.create(AuthService::class.java)
    /**
     * Created from BASE_RETROFIT and used by most device, session and user config calls.
     */
    @JvmField
    val ACCOUNT_SERVICE: AccountService = HttpClientProvider.BASE_RETROFIT.create(AccountService::class.java)
    /**
     * Created from BIZ_API_RETROFIT and used for VIP, trial, archive and app permission calls.
     */
    @JvmField
    val BUSINESS_SERVICE: BusinessService = HttpClientProvider.BIZ_API_RETROFIT.create(BusinessService::class.java)
    /**
     * Created from USER_RETROFIT and used only by the three account status and migration calls at
     * the end.
     */
    @JvmField
    val USER_HOST_SERVICE: UserHostService = HttpClientProvider.USER_RETROFIT.create(UserHostService::class.java)

    /**
     * Every suspending method below follows this pattern. withContext runs the request on the IO
     * dispatcher, and handleRequest receives the call as a lambda rather than its result, so the
     * call is made inside handleRequest.
     */
    suspend fun getRpVerifyToken(request: RpVerifyRequest): Result<RpVerifyTokenResponse> = withContext(Dispatchers.IO) {
        handleRequest { ACCOUNT_SERVICE.getRealPersonVerifyToken(request) }
    }

    suspend fun getRealPersonVerifyShareResult(request: RpVerifyRequest): Result<RpVerifyResultShareResponse> = withContext(Dispatchers.IO) {
        handleRequest { ACCOUNT_SERVICE.getRealPersonVerifyShareResult(request) }
    }

    suspend fun getRealPersonVerifyResult(request: RpVerifyRequest): Result<RpVerifyResultResponse> = withContext(Dispatchers.IO) {
        handleRequest { ACCOUNT_SERVICE.getRealPersonVerifyResult(request) }
    }

    suspend fun logRegSource(request: LogRegSourceRequest): Result<EmptyResponse> = withContext(Dispatchers.IO) {
        handleRequest { ACCOUNT_SERVICE.logRegSource(request) }
    }

    /**
     * The suspending and blocking token requests use two different AuthService methods, token and
     * tokenSync. In both, a null request is passed through unchanged.
     */
    suspend fun getToken(request: TokenRequest?): Result<UserInfo> = withContext(Dispatchers.IO) {
        handleRequest { AUTH_SERVICE.token(request) }
    }

    @Throws(PanException::class)
    fun getTokenSync(request: TokenRequest?): UserInfo {
        return handleSyncRequest(AUTH_SERVICE.tokenSync(request))
    }

    suspend fun getPublicKey(request: TokenRequest?): Result<PublicKey> = withContext(Dispatchers.IO) {
        handleRequest { AUTH_SERVICE.getPublicKey(request) }
    }

    /**
     *注销设备
     */
    suspend fun offlineDeceive(request: OfflineDeviceRequest): Result<DeviceResponse> = withContext(Dispatchers.IO) {
        handleRequest { ACCOUNT_SERVICE.offlineDeceive(request) }
    }

    /**
     * 获取已登录设备列表
     */
    suspend fun getDeviceList(): Result<DeviceListRootResponse> = withContext(Dispatchers.IO) {
        handleRequest { ACCOUNT_SERVICE.getDeviceList() }
    }

    /**
     * Unlike most ACCOUNT_SERVICE calls, this one passes an explicit authorization value built
     * from BEARER and the caller's token.
     */
    suspend fun getDeviceLikenessList(accessToken: String?, request: DeviceLikenessListRequest): Result<DeviceLikenessListResponse> =
        withContext(Dispatchers.IO) {
            handleRequest { ACCOUNT_SERVICE.getDeviceLikenessList(BEARER + accessToken, request) }
        }

    /**
     * The signature is passed to the service as given, with no BEARER prefix.
     */
    suspend fun createSession(signature: String, request: CreateSessionRequest): Result<DeviceSessionResponse> =
        withContext(Dispatchers.IO) {
            handleRequest { ACCOUNT_SERVICE.createSession(signature, request) }
        }

    /**
     * Takes the same request type as createSession but sends no signature.
     */
    suspend fun createNewDevice(request: CreateSessionRequest): Result<DeviceSessionResponse> =
        withContext(Dispatchers.IO) {
            handleRequest { ACCOUNT_SERVICE.createNewDevice(request) }
        }

    /**
     * Sends an EmptyRequest body along with the signature.
     */
    suspend fun renewSession(signature: String): Result<DeviceSessionResponse> =
        withContext(Dispatchers.IO) {
            handleRequest { ACCOUNT_SERVICE.renewSession(signature, EmptyRequest()) }
        }

    /**
     * accessToken is passed as given, without the BEARER prefix that getDeviceLikenessList adds.
     */
    suspend fun deviceLogout(accessToken: String?): Result<DeviceSessionResponse> =
        withContext(Dispatchers.IO) {
            handleRequest { ACCOUNT_SERVICE.deviceLogout(accessToken, EmptyRequest()) }
        }

    /**
     * Blocking counterpart that sends no token argument. Its return type is nullable, unlike
     * getTokenSync.
     */
    @Throws(PanException::class)
    fun deviceLogoutSync(): DeviceSessionResponse? {
        return handleSyncRequest(ACCOUNT_SERVICE.deviceLogoutSync(EmptyRequest()))
    }

    suspend fun getUccUserToken(): Result<UccUserTokenResponse> = withContext(Dispatchers.IO) {
        handleRequest { ACCOUNT_SERVICE.getUccUserToken() }
    }

    suspend fun getUserCapacityInfo(): Result<UserCapacityInfoResponse> = withContext(Dispatchers.IO) {
        handleRequest { ACCOUNT_SERVICE.getUserCapacityInfo() }
    }

    suspend fun listMyDrives(): Result<ListMyDrivesResponse> = withContext(Dispatchers.IO) {
        handleRequest { ACCOUNT_SERVICE.listMyDrives(EmptyRequest()) }
    }

    suspend fun getIVUrl(request: GetIvUrlRequest?): Result<SmsUrl> = withContext(Dispatchers.IO) {
        handleRequest { ACCOUNT_SERVICE.getIVUrl(request) }
    }

    /**
     * 获取用户配置
     */
    suspend fun getUserCloudConfig(): Result<UserCloudConfig> = withContext(Dispatchers.IO) {
        handleRequest { ACCOUNT_SERVICE.userCloudConfig(EmptyRequest()) }
    }

    /**
     * 更新用户配置
     */
    suspend fun updateUserConfig(userCloudConfig: UserCloudConfig): Result<UpdateUserConfigResponse> = withContext(Dispatchers.IO) {
        handleRequest { ACCOUNT_SERVICE.updateUserConfig(userCloudConfig) }
    }

    /**
     * 获取业务功能
     */
    suspend fun getBusinessFeatureList(): Result<UserBusinessInfo> = withContext(Dispatchers.IO) {
        // Does not go through BUSINESS_SERVICE. Instead, a new AccountRpcGetBusinessFeatureList is
        // built and invoked inside handleRequest on each call.
        handleRequest { AccountRpcGetBusinessFeatureList()() }
    }

    suspend fun trialFeature(request: UserTrialRequest): Result<UserTrialResponse> = withContext(Dispatchers.IO) {
        handleRequest { BUSINESS_SERVICE.trialFeature(request) }
    }

    suspend fun getUserVipInfo(): Result<UserVipInfo> = withContext(Dispatchers.IO) {
        handleRequest { BUSINESS_SERVICE.getUserVipInfo(EmptyRequest()) }
    }

    /**
     * The Result wraps a CommonResultResponse whose payload is a list of MineUserVipInfo, not a
     * single object.
     */
    suspend fun getMineUserVipInfo(): Result<CommonResultResponse<List<MineUserVipInfo>>> = withContext(Dispatchers.IO) {
        handleRequest { BUSINESS_SERVICE.getMineUserVipInfo(EmptyRequest()) }
    }

    suspend fun getUserArchiveInfo(): Result<UserArchiveInfo> = withContext(Dispatchers.IO) {
        handleRequest { BUSINESS_SERVICE.getUserArchiveInfo(EmptyRequest()) }
    }

    /**
     * retrieveType is wrapped in a CommitRetrieveRequest. The Result carries the raw Retrofit
     * Response<Unit> rather than a parsed body.
     */
    suspend fun commitRetrieveArchiveFile(retrieveType: String): Result<Response<Unit>> = withContext(Dispatchers.IO) {
        handleRequest { BUSINESS_SERVICE.commitRetrieveArchiveFile(CommitRetrieveRequest(retrieveType)) }
    }

    /**
     * Calls the business service's error endpoint with an empty request body.
     */
    suspend fun error(): Result<EmptyResponse> = withContext(Dispatchers.IO) {
        handleRequest { BUSINESS_SERVICE.error(EmptyRequest()) }
    }

    suspend fun checkAppPermission(request: CheckAppPermissionRequest): Result<CheckAppPermissionResponse> = withContext(Dispatchers.IO) {
        handleRequest { BUSINESS_SERVICE.checkAppPermission(request) }
    }

    suspend fun checkAppTrialStatus(request: CheckAppTrialStatusRequest): Result<CheckAppTrialStatusResponse> = withContext(Dispatchers.IO) {
        handleRequest { BUSINESS_SERVICE.checkAppTrialStatus(request) }
    }

    /**
     * Sends no token argument, while the two methods below build one from BEARER and the caller's
     * token.
     */
    suspend fun getUserAccountStatus(): Result<UserAccountStatus> = withContext(Dispatchers.IO) {
        handleRequest { USER_HOST_SERVICE.getUserAccountStatus(EmptyRequest()) }
    }

    suspend fun getUserAccountMigrateStatus(accessToken: String?): Result<UserAccountStatus> = withContext(Dispatchers.IO) {
        handleRequest { USER_HOST_SERVICE.getUserAccountMigrateStatus(BEARER + accessToken, EmptyRequest()) }
    }

    /**
     * Uses the same token handling as getUserAccountMigrateStatus but calls driveMigrate and
     * returns a UserDriveMigrateResponse.
     */
    suspend fun driveMigrate(accessToken: String?): Result<UserDriveMigrateResponse> = withContext(Dispatchers.IO) {
        handleRequest { USER_HOST_SERVICE.driveMigrate(BEARER + accessToken, EmptyRequest()) }
    }
}
