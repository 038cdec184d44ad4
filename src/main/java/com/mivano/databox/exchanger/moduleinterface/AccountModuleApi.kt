/*
 * Declares the account-service contract that other modules call for login, tokens, drive ids,
 * capacity, membership and user data, giving every member a default body so an implementer
 * overrides only what it supports. Callers reach it through the companion's instance or
 * getInstance(), which uses the implementation registered with ModuleApiFactory or else builds a
 * DefaultAccountModuleImpl. Un-overridden members return empty strings, false, null or new empty
 * LiveData, and most un-overridden suspend lookups return a failed Result rather than throwing.
 */
package com.mivano.databox.exchanger.moduleinterface

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.mivano.common.exception.PanException
import com.mivano.common.network.AbstractApiEventListener
import com.mivano.databox.idl.model.PublicKey
import com.mivano.databox.account.service.idl.UserAccountStatus
import com.mivano.databox.account.service.idl.UserCapacityInfoResponse
import com.mivano.databox.account.service.idl.UserCapacityLimitScene
import com.mivano.databox.account.service.idl.business.BusinessFeature
import com.mivano.databox.account.service.idl.business.UserBusinessInfo
import com.mivano.databox.account.service.idl.business.UserVipInfo
import com.mivano.databox.account.service.idl.user.UserCloudConfig
import com.mivano.databox.account.user.User
import com.mivano.databox.exchanger.core.IModuleApi
import com.mivano.databox.exchanger.core.ModuleApiFactory
import com.mivano.databox.exchanger.idl.UserProfile

interface AccountModuleApi : IModuleApi {

    fun checkOpenLoginValid(user: User?): Boolean = false

    //获取备份空间driveId
    fun backupDriveId(): String = ""

    //获取资源库driveId
    fun resourceDriveId(): String = ""

    /**
     * 获取所有已迁移的跳板Id
     */
    fun migratedDriveIdList(): List<String> = listOf("", "")

    fun getAccessToken(): String = ""

    @Throws(PanException::class)
    fun refreshTokenSync(): User = User.UserImpl()

    /**
     * The default body never invokes listener, so a caller waiting on it gets no callback.
     */
    fun fetchToken(
        listener: AbstractApiEventListener<String>?,
        maxRetry: Int = 2,
        lastToken: String?
    ) {
    }

    fun shouldPunishByQuotaExhausted(): Boolean = false

    fun shouldLimitDownloadByQuotaExhausted(): Boolean = false

    fun setEnableShareUpdateNotify(status: Boolean) {}

    fun initOAuthLogin(context: Context?) {}

    //初始化账户服务
    fun initAccount(context: Context?) {}

    /**
     * The default does not throw; it returns a failed Result wrapping PanException with code
     * "404", so callers must check isFailure or use getOrNull before reading a value.
     */
    suspend fun getUserCapacityInfo(): Result<UserCapacityInfoResponse> {
        return Result.failure(PanException("404", "no impl"))
    }

    fun findCapacityLimitScene(scene: String?): UserCapacityLimitScene? = null

    fun showCleanCapacityHint(
        context: Context? = null,
        displayMessage: String? = null,
        buttonTitle: String? = null,
        buttonAction: String? = null,
        isImmersive: Boolean? = false,
        limitingScene: String? = null
    ) {
    }

    fun refreshUserInfo() {}

    fun setPersonalRecommendation(personalRecommendation: Boolean) {}

    fun fetchPersonalInfo() {}

    /**
     * 获取自动备份云盘默认配置
     */
    suspend fun getUserCloudConfig(): Result<UserCloudConfig> {
        // Unlike getUserCapacityInfo and getPublicKey, this default succeeds, with a freshly built
        // UserCloudConfig.
        return Result.success(UserCloudConfig())
    }

    fun isLogin(): Boolean = false

    fun isLoginAndTokenValid(): Boolean = false

    fun getUser(): User? = null

    fun isUserCreator(): Boolean = false

    fun getUserProfile(): UserProfile = UserProfile("", "", "", "")

    /**
     * Each LiveData default returns a new MutableLiveData that holds no value, so its observers
     * never receive an emission and two calls give two distinct objects.
     */
    fun getInitialized(): LiveData<User> {
        return MutableLiveData()
    }

    fun getNickName(): String = ""

    fun getUserAccountCreatedAt(): Long? = null

    fun userBusinessLiveData(): LiveData<UserBusinessInfo> {
        return MutableLiveData()
    }

    fun isUserIdentityVip(): Boolean = false

    fun isUserIdentitySVip(): Boolean = false

    /**
     * Defaults to true, matching the "member" identity that getUserIdentity returns by default.
     */
    fun isUserIdentityMember(): Boolean = true

    fun userCapacityInfoLiveData(): LiveData<UserCapacityInfoResponse> {
        return MutableLiveData()
    }

    fun getFileResumeExpired(): String = "10"

    //判断是否是新用户首登
    fun isFirstLogin(): Boolean = false

    //获取缓存的用户自动备份配置数据
    fun userCloudConfigLiveData(): LiveData<UserCloudConfig> {
        return MutableLiveData()
    }

    //获取用户ID
    fun getUserId(): String = ""

    fun getUserSessionValidTime(): Int = 0

    //退出登陆
    fun logout(currentActivity: Activity?) {}

    //打开登陆页，可选参数为 [isTransparent],[loginToDestroy],[clearTask]
    fun nav2Login(
        activity: Activity?,
        isTransparent: Boolean? = false,
        loginToDestroy: Boolean? = false,
        clearTask: Boolean? = false
    ) {
    }


    //获取用户身份
    fun getUserIdentity(): String = "member"

    fun notifyLoginSuccess(user: User, networkAvailable: Boolean) {}

    fun trialFeature(featureCode: String, successRunnable: Runnable) {}

    fun getBusiness(businessCode: String): BusinessFeature? = null

    fun getBusinessDayDiscPrice(): Float = 0F

    fun updateAccountStatus(accountStatus: UserAccountStatus) {}

    suspend fun getPublicKey(): Result<PublicKey> {
        return Result.failure(PanException("404", "no impl"))
    }

    suspend fun driveMigrate(accountStatus: UserAccountStatus) {

    }

    fun userVipLiveData(): LiveData<UserVipInfo> {
        return MutableLiveData()
    }

    suspend fun fetchOrUpdateUser(): User? {
        return null
    }

    companion object {
        /**
         * Kotlin callers read the instance as a property; Java keeps getInstance().
         */
        @get:JvmName("instance")
        val instance: AccountModuleApi
            get() = getInstance()

        /**
         * 未注册实现时返回默认实现
         */
        @JvmStatic
        fun getInstance(): AccountModuleApi =
            ModuleApiFactory.get(AccountModuleApi::class.java) ?: DefaultAccountModuleImpl()
    }
}
