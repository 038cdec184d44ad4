/*
 * Implements the account module's public interface. Almost every method forwards to the
 * UserStatusManager singleton, which holds the user, profile, account status and the live data for
 * capacity, VIP, business and cloud config; this class keeps no state of its own. A few methods
 * add their own logic. initOAuthLogin configures the member SDK and the social-login providers,
 * and showCleanCapacityHint throttles and shows a toast popup. getPublicKey checks the stored
 * tokens before its RPC, and driveMigrate writes migrated drive ids back into the account status.
 */
package com.mivano.databox.account

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ali.user.open.core.AliMemberSDK
import com.ali.user.open.core.callback.InitResultCallback
import com.ali.user.open.core.callback.MemberCallback
import com.ali.user.open.core.config.Environment
import com.ali.user.open.ucc.UccService
import com.mivano.common.UserSharedPreferences
import com.mivano.common.develop.DevEnvManager
import com.mivano.common.exception.PanException
import com.mivano.common.log.TraceUtil
import com.mivano.common.network.AbstractApiEventListener
import com.mivano.common.securityguard.SecurityGuardHelper
import com.mivano.common.util.AppInfoUtil
import com.mivano.databox.account.login.LoginActivity
import com.mivano.databox.account.login.ucc.UCCHelper
import com.mivano.databox.account.service.AccountRpc
import com.mivano.databox.idl.model.PublicKey
import com.mivano.databox.idl.model.TokenRequest
import com.mivano.databox.account.service.idl.UserAccountStatus
import com.mivano.databox.account.service.idl.UserCapacityInfoResponse
import com.mivano.databox.account.service.idl.UserCapacityLimitScene
import com.mivano.databox.account.service.idl.UserDriveMigrateResponse
import com.mivano.databox.account.service.idl.business.BusinessFeature
import com.mivano.databox.account.service.idl.business.UserBusinessInfo
import com.mivano.databox.account.service.idl.business.UserVipInfo
import com.mivano.databox.account.service.idl.user.UserCloudConfig
import com.mivano.databox.account.user.User
import com.mivano.databox.account.user.UserStatusManager
import com.mivano.databox.exchanger.idl.UserProfile
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.library.util.isActivityActive
import com.mivano.databox.uikit.widgets.CustomToastPopupWindow
import com.taobao.android.sns4android.SNSAuth
import com.taobao.android.sns4android.SNSConfig
import com.taobao.android.sns4android.SNSPlatform
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Each getter reads UserStatusManager at call time, so its result reflects the session as it is at
 * that moment, not when this object was created.
 */
internal class AccountModuleApiImpl : AccountModuleApi {
    companion object {
        /**
         * Log tag passed to TraceUtil by the SDK init callbacks and by the driveMigrate failure
         * log.
         */
        const val TAG = "AccountModuleApiImpl"
    }

    override fun initAccount(context: Context?) {
        UserStatusManager.init(context)
    }

    override fun getInitialized(): LiveData<User> {
        return UserStatusManager.initialized
    }

    override fun getUserId(): String {
        return UserStatusManager.userId
    }

    override fun migratedDriveIdList(): List<String> {
        return UserStatusManager.userProfile.migratedDriveIdList
    }

    override fun resourceDriveId(): String {
        return UserStatusManager.userProfile.resourceDriveId
    }

    override fun backupDriveId(): String {
        return UserStatusManager.userProfile.backupDriveId
    }

    override fun getUserProfile(): UserProfile {
        return UserStatusManager.userProfile
    }

    override fun getAccessToken(): String {
        // Gives an empty string instead of null when no user is loaded, so callers must treat an
        // empty result as having no token.
        return UserStatusManager.user?.accessToken ?: ""
    }

    override fun getUser(): User? {
        return UserStatusManager.user
    }

    override suspend fun fetchOrUpdateUser(): User? {
        return UserStatusManager.fetchOrUpdaterUser()
    }

    override fun nav2Login(
        activity: Activity?,
        isTransparent: Boolean?,
        loginToDestroy: Boolean?,
        clearTask: Boolean?
    ) {
        // The three optional flags are forwarded unchanged, and null values are left for
        // LoginActivity to interpret.
        LoginActivity.launcherLogin(activity, isTransparent, loginToDestroy, clearTask = clearTask)
    }

    /**
     * 初始化一方登陆
     */
    override fun initOAuthLogin(context: Context?) {
        // A null context skips all login setup silently, including every SNSAuth provider
        // registered below.
        if (context == null) {
            return
        }
        // The environment is set before init, so the SDK starts against the pre-release or the
        // online environment depending on DevEnvManager.
        AliMemberSDK.setEnvironment(
            if (DevEnvManager.getInstance().isPreRelease) Environment.PRE else Environment.ONLINE
        )
        // Init reports its result through this callback. A failure is only logged, and the SNSAuth
        // registrations after this call run whatever the outcome.
        AliMemberSDK.init(context, "yunpan", object : InitResultCallback {
            override fun onFailure(code: Int, msg: String) {
                TraceUtil.error(TAG, "AliMemberSDK init onFailure", code.toString(), msg)
            }

            override fun onSuccess() {
                TraceUtil.info(TAG, "AliMemberSDK init", "onSuccess")
                // The UCC data provider is registered only after a successful init. UccService
                // then obtains a user token for each source by calling UCCHelper.
                AliMemberSDK.getService(UccService::class.java)
                    .setUccDataProvider { source: String?, callback: MemberCallback<String>? ->
                        UCCHelper.getUserToken(source, callback)
                    }
            }
        })
        // This provider takes its id and secret from AppInfoUtil, while the later providers read
        // theirs from SecurityGuardHelper extra data.
        SNSAuth.init(
            SNSPlatform.PLATFORM_TAOBAO,
            AppInfoUtil.getAppId(),
            AppInfoUtil.getAppSecret(),
            ""
        )
        SNSAuth.init(
            SNSPlatform.PLATFORM_WEIXIN,
            SecurityGuardHelper.getExtraData("wx_app_id"),
            SecurityGuardHelper.getExtraData("wx_app_key"),
            ""
        )
        // The SNSConfig form of init is used for providers that need more than an id and key, such
        // as a scope and a callback.
        val dingdingConfig = SNSConfig()
        dingdingConfig.app_id = SecurityGuardHelper.getExtraData("dingding_app_id")
        dingdingConfig.scope = "openid"
        dingdingConfig.callback = "https://drive.example/drive"
        dingdingConfig.platform = SNSPlatform.PLATFORM_DINGDING
        SNSAuth.init(dingdingConfig)

        // This provider's config also carries a pid, a target id and an RSA sign type, all read
        // from SecurityGuardHelper except the sign type.
        val alipayConfig = SNSConfig()
        alipayConfig.app_id = SecurityGuardHelper.getExtraData("alipay_config_app_id")
        alipayConfig.pid = SecurityGuardHelper.getExtraData("alipay_config_pid_id")
        alipayConfig.sign_type = "RSA"
        alipayConfig.target_id = SecurityGuardHelper.getExtraData("alipay_config_target_id")
        alipayConfig.platform = SNSPlatform.PLATFORM_ALIPAY
        SNSAuth.init(alipayConfig)

    }
    override fun updateAccountStatus(accountStatus: UserAccountStatus) {
        // Replaces whatever account status UserStatusManager held; driveMigrate stores its updated
        // status through the same property.
        UserStatusManager.userAccountStatus = accountStatus
    }

    override fun userCapacityInfoLiveData(): LiveData<UserCapacityInfoResponse> {
        return UserStatusManager.userCapacityInfoLiveData()
    }

    override fun userVipLiveData(): LiveData<UserVipInfo> {
        return UserStatusManager.userVipLiveData
    }

    override fun userBusinessLiveData(): LiveData<UserBusinessInfo> {
        return UserStatusManager.userBusinessLiveData
    }

    override fun getBusinessDayDiscPrice(): Float {
        // Falls back to 0.0f until business info has been delivered to the live data.
        return UserStatusManager.userBusinessLiveData.value?.dayDiscPrice ?: 0.0f
    }

    override fun getBusiness(businessCode: String): BusinessFeature? {
        return UserStatusManager.getBusiness(businessCode)
    }

    override fun userCloudConfigLiveData(): LiveData<UserCloudConfig> {
        return UserStatusManager.userCloudConfigLiveData
    }

    override fun showCleanCapacityHint(
        context: Context?,
        displayMessage: String?,
        buttonTitle: String?,
        buttonAction: String?,
        isImmersive: Boolean?,
        limitingScene: String?
    ) {
        // Each guard returns silently. No popup appears if the activity is not active, is not a
        // FragmentActivity, or if the message or the action is null.
        if (!context.isActivityActive()) {
            return
        }
        if (context !is FragmentActivity) {
            return
        }
        if (displayMessage == null) {
            return
        }
        if (buttonAction == null) {
            return
        }
        // Throttling applies per scene, and the key is built from the scene name: scene "upload"
        // gives "popup_upload_time". A null scene skips throttling, so the popup shows every time.
        if (limitingScene != null) {
            val sp = UserSharedPreferences.getUserSp()
            val key = "popup_" + limitingScene + "_time"
            val lastRecord = sp.getLong(key, 0)
            // 第一次 or 或者距离上一次弹出超过24小时的时候才真正打开
            if (lastRecord == 0L || lastRecord + (24L * 60 * 60 * 1000) < System.currentTimeMillis()) {
                // The timestamp is saved before the popup is built, so the 24-hour window starts
                // even if showing fails later.
                sp.edit().putLong(key, System.currentTimeMillis()).apply()
            } else {
                return
            }
        }

        // The immersive builder is used only when isImmersive is exactly true; null and false both
        // select the action builder.
        val builder = if (isImmersive == true) {
            CustomToastPopupWindow.ImmersiveHighlightSubtitleToastBuilder(context)
        } else {
            CustomToastPopupWindow.ActionToastBuilder(context)
        }
        builder.titleText(displayMessage)
            .subTitleText(buttonTitle ?: context.getString(R.string.clean_exceeded_capacity))
            .subtitleColor(R.color.ui_theme_primary)
            .additionalToastMarginTopPixel(dp2px(context, 90f))
            .delayMillis(3000L)
            .listener(object : CustomToastPopupWindow.OnToastClickListener {
                override fun onClick(popupWindow: CustomToastPopupWindow): Boolean {
                    // A tap navigates with buttonAction as the target through MainModuleApi; if
                    // getInstance returns null, the tap does nothing.
                    MainModuleApi.getInstance()?.navigate(context, buttonAction)
                    return false
                }
            })
            .build()
            .apply {
                setElevation(12f)
            }.show(context)
    }

    override fun logout(currentActivity: Activity?) {
        UserStatusManager.logout(currentActivity)
    }

    override fun isLogin(): Boolean {
        // Reports logged out while a logout is in progress, even if the profile still says logged
        // in.
        return !UserStatusManager.isLoggingOut && UserStatusManager.userProfile.isLogin
    }

    override fun isLoginAndTokenValid(): Boolean {
        // Adds a non-empty access token check to isLogin. A null user makes the token check fail,
        // so the result is false.
        return !UserStatusManager.user?.accessToken.isNullOrEmpty() && !UserStatusManager.isLoggingOut && UserStatusManager.userProfile.isLogin
    }

    override fun isUserIdentityMember(): Boolean {
        return UserStatusManager.isUserIdentityMember()
    }

    override fun isUserIdentityVip(): Boolean {
        return UserStatusManager.isUserIdentityVip()
    }

    override fun isUserIdentitySVip(): Boolean {
        return UserStatusManager.isUserIdentitySvip()
    }

    override fun getUserAccountCreatedAt(): Long? {
        return UserStatusManager.userAccountStatus?.createdAt
    }

    override fun isUserCreator(): Boolean {
        // A null account status or an empty creatorLevel both count as not a creator.
        return !UserStatusManager.userAccountStatus?.creatorLevel.isNullOrEmpty()
    }

    override fun getNickName(): String {
        return UserStatusManager.user?.nickName ?: ""
    }

    override fun isFirstLogin(): Boolean {
        // With no user loaded, the user is treated as logging in for the first time.
        return UserStatusManager.user?.let {
            it.isFirstLogin
        } ?: true
    }

    override fun getUserIdentity(): String {
        // Defaults to "member" when business info is absent.
        return UserStatusManager.userBusinessLiveData.value?.identity ?: "member"
    }

    override fun getFileResumeExpired(): String {
        // Returns "60" for VIP or SVIP users and "10" for everyone else, as a string.
        return if (UserStatusManager.isUserIdentitySvip() || UserStatusManager.isUserIdentityVip()) "60" else "10"
    }

    override fun shouldPunishByQuotaExhausted(): Boolean {
        // Returns false when capacity info or its limit details have not been loaded.
        return userCapacityInfoLiveData().value?.userCapacityLimitDetails?.limitConsume ?: false
    }

    override fun shouldLimitDownloadByQuotaExhausted(): Boolean {
        // True only when a capacity limit scene named "download.speed" is currently found.
        return UserStatusManager.findCapacityLimitScene("download.speed") != null
    }

    override fun trialFeature(featureCode: String, successRunnable: Runnable) {
        UserStatusManager.trialFeature(featureCode, successRunnable)
    }

    override fun findCapacityLimitScene(scene: String?): UserCapacityLimitScene? {
        return UserStatusManager.findCapacityLimitScene(scene)
    }

    override fun fetchPersonalInfo() {
        // Each call starts a new scope on the IO dispatcher and returns at once. The VIP refresh
        // runs before the low-priority info fetch, and callers get no completion signal.
        CoroutineScope(Dispatchers.IO).launch {
            UserStatusManager.refreshUserVipInfo(this)
            UserStatusManager.getUserLowPriorityInfo()
        }
    }

    override fun fetchToken(
        listener: AbstractApiEventListener<String>?,
        maxRetry: Int,
        lastToken: String?
    ) {
        // The current userId is read at call time and passed after the caller's listener, retry
        // count and last token.
        UserStatusManager.fetchToken(
            listener,
            maxRetry,
            lastToken = lastToken,
            UserStatusManager.userId
        )
    }

    override suspend fun getUserCloudConfig(): Result<UserCloudConfig> {
        return UserStatusManager.getUserCloudConfig()
    }

    override suspend fun getUserCapacityInfo(): Result<UserCapacityInfoResponse> {
        return UserStatusManager.getUserCapacityInfo()
    }

    override suspend fun getPublicKey(): Result<PublicKey> {
        // Fails fast with a PanException when there is no user or when either token is empty. The
        // request itself carries only an app id, not the tokens.
        val user = getUser()
        if (user == null) {
            return Result.failure(PanException("user is null"))
        }
        if (TextUtils.isEmpty(user.accessToken) || TextUtils.isEmpty(user.refreshToken)) {
            return Result.failure(PanException("accessToken is null"))
        }
        val refreshTokenRequest =
            TokenRequest()
        refreshTokenRequest.appId =
            SecurityGuardHelper.getExtraData("refresh_token_app_id")
        return AccountRpc.getPublicKey(refreshTokenRequest)
    }

    override fun setPersonalRecommendation(personalRecommendation: Boolean) {
        UserStatusManager.setPersonalRecommendation(personalRecommendation)
    }

    override fun setEnableShareUpdateNotify(status: Boolean) {
        UserStatusManager.setEnableShareUpdateNotify(status)
    }

    override fun refreshUserInfo() {
        UserStatusManager.refreshUserInfo()
    }

    override fun checkOpenLoginValid(user: User?): Boolean {
        if (user == null) {
            return false
        }
        // A user is valid when the offline-login check or the session check passes and the user is
        // not archived; the archive check is always required.
        if ((UserStatusManager.checkOfflineLoginValid(user) || UserStatusManager.checkUserSessionValid(user))
            && UserStatusManager.checkUserIsNotArchived(user)
        ) {
            return true
        }
        return false
    }

    override fun notifyLoginSuccess(user: User, networkAvailable: Boolean) {
        UserStatusManager.onLoginSuccess(user, networkAvailable)
    }

    override fun getUserSessionValidTime(): Int {
        return UserStatusManager.userSessionValidTime
    }

    @Throws(PanException::class)
    override fun refreshTokenSync(): User {
        // Passes the current tokens as they are, possibly null, and lets UserStatusManager throw
        // PanException on failure.
        return UserStatusManager.refreshTokenSync(
            this.getUser()?.accessToken,
            this.getUser()?.refreshToken
        )
    }

    override suspend fun driveMigrate(accountStatus: UserAccountStatus) {
        // The drive-migrate call uses the access token currently stored for the session.
        val accessToken = AccountModuleApi.getInstance().getAccessToken()
        val driveMigrateResult: Result<UserDriveMigrateResponse> =
            AccountRpc.driveMigrate(accessToken)
        if (driveMigrateResult.isSuccess) {
            // On success, the response's drive ids overwrite those in the passed accountStatus,
            // which is mutated and then stored. A null response leaves both untouched.
            driveMigrateResult.getOrThrow()?.let { response ->
                accountStatus.backupDriveId = response.backupDriveId
                accountStatus.resourceDriveId = response.resourceDriveId
                UserStatusManager.userAccountStatus = accountStatus
            }
        }
        // A failure is only logged and not rethrown, so callers cannot tell whether the migration
        // happened.
        driveMigrateResult.exceptionOrNull()?.let {
            TraceUtil.error(TAG, "driveMigrate onFailure", it.javaClass.simpleName, it.message ?: "")
        }
    }
}
