/*
 * Holds the process-wide state of the signed-in account: the cached user id, a profile persisted
 * in preferences, the current User object, session-validity rules, and LiveData for business
 * features, VIP, cloud config and capacity. Disk-backed values are read lazily on first access and
 * rewritten together by saveUser. Work on the user record is launched on one dedicated thread
 * exposed as coroutineContext. The overridden PanModuleCacheData hooks load data on login, reset
 * LiveData on logout and wipe ids and preferences when the account is cleared. Token refresh goes
 * through refreshTokenSync, with retryTokenOnError retrying network failures and ending in a
 * repair dialog on the main thread.
 */
package com.mivano.databox.account.user

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.webkit.CookieManager
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.mivano.common.AppSharedPreferences
import com.mivano.common.UserSharedPreferences
import com.mivano.common.config.gray.GrayCenter
import com.mivano.common.config.orange.OrangeCenter
import com.mivano.common.exception.PanException
import com.mivano.common.launch.PanModuleCacheData
import com.mivano.common.log.RobotAlarmUtil
import com.mivano.common.log.TraceUtil
import com.mivano.common.log.holmes.HolmesUtil
import com.mivano.common.network.AbstractApiEventListener
import com.mivano.common.network.HttpClientCookieManager
import com.mivano.common.securityguard.SecurityGuardHelper
import com.mivano.common.util.FastJsonProxy
import com.mivano.common.util.MainIdleTaskDispatcher
import com.mivano.common.util.PreferenceUtils
import com.mivano.common.util.network.NetworkUtil
import com.mivano.common.util.rx.Subscriber
import com.mivano.databox.account.AccountModuleDelegate
import com.mivano.databox.account.db.DataSourceUserInfoImpl
import com.mivano.databox.account.db.DataSourceUserInfoProxy
import com.mivano.databox.account.event.user.QuotaExhaustedEvent
import com.mivano.databox.account.login.UserInfo
import com.mivano.databox.account.service.AccountRpc
import com.mivano.databox.idl.model.TokenRequest
import com.mivano.databox.account.service.idl.UserAccountStatus
import com.mivano.databox.account.service.idl.UserCapacityInfoResponse
import com.mivano.databox.account.service.idl.UserCapacityLimitScene
import com.mivano.databox.account.service.idl.business.BusinessFeature
import com.mivano.databox.account.service.idl.business.UserBusinessInfo
import com.mivano.databox.account.service.idl.business.UserVipInfo
import com.mivano.databox.account.service.idl.user.UserCloudConfig
import com.mivano.databox.exchanger.idl.UserProfile
import com.mivano.databox.library.AppContext
import com.mivano.databox.library.util.RxBusUtil
import com.taobao.login4android.Login
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlin.DeprecationLevel
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Singleton. Its lifecycle entry points are the onLogin, onLogout, onClearAccount and
 * onOrangeLoaded overrides below.
 */
object UserStatusManager : PanModuleCacheData() {

    /**
     * Default maxRetry for fetchToken. refreshUserInfo passes 0 instead.
     */
    const val MAX_RETRY_TOKEN_TIME = 2
    /**
     * A value of 0, or any value not above 0, makes checkUserSessionValid fall back to
     * Login.session.checkSessionValid().
     */
    const val USER_SESSION_VALID_TIME_DEFAULT = 0

    /**
     * Keys in PreferenceUtils. Both are removed in onClearAccount, so the next userId read yields
     * INVALID_USER_ID.
     */
    const val SP_KEY_USER_ID = "pref_user_id"
    const val SP_KEY_USER_PROFILE = "pref_user_profile"

    /**
     * Key in the per-user preferences. It holds the last successful capacity response as JSON,
     * which is the fallback when a later fetch fails.
     */
    const val SP_KEY_CAPACITY_INFO = "pref_capacity_info"

    /**
     * Compared with userBusinessLiveData's identity by the isUserIdentity* checks.
     */
    const val USER_IDENTITY_MEMBER = "member"
    const val USER_IDENTITY_VIP = "vip"
    const val USER_IDENTITY_SVIP = "svip"
    const val USER_IDENTITY_SVIP_8T = "svip.8t"
    const val USER_LOGIN_STATUS_ENABLE = "enabled"

    const val TAG = "UserStatusManager, "
    /**
     * Sentinel returned by userId when nothing is stored, and used in the placeholder profile
     * returned by userProfile.
     */
    const val INVALID_USER_ID = "0"

    /**
     * Everything launched on this dispatcher runs on the single "UserManager" thread. Coroutines
     * here never run in parallel, but they can still interleave at suspension points.
     */
    internal val coroutineContext: CoroutineContext = Executors.newSingleThreadExecutor {
        Thread(it, "UserManager")
    }.asCoroutineDispatcher()

    /**
     * Its mockCheck is the last step of checkUserSessionValid and may override the computed
     * result.
     */
    val accountDevTool: UserSessionValidDevTool = UserSessionValidDevToolImpl.build()

    /**
     * Re-entry guard for performLogout. It is set before device logout, cleared after
     * logoutOnMain, and also cleared by onLoginSuccess. Volatile, because it is written on the
     * UserManager thread and read elsewhere.
     */
    @Volatile
    internal var isLoggingOut = false
        private set

    /**
     * Null means not yet read from preferences. The userId getter fills it, and saveUser and
     * onClearAccount overwrite it.
     */
    @Volatile
    private var mUserId: String? = null

    /**
     * Null means not yet loaded. updateUserSessionValidTime sets it from remote config, and
     * checkUserSessionValid loads it lazily from preferences.
     */
    @Volatile
    private var _userSessionValidTime: Int? = null

    /**
     * Backing field for userProfile. Null triggers a reload from preferences on the next access.
     */
    @Volatile
    internal var _userProfile: UserProfile? = null

    /**
     * Current account object. onLoginSuccess sets it, onClearAccount nulls it, and it is the
     * fast-path result of fetchOrUpdaterUser.
     */
    @Volatile
    internal var user: User? = null

    @Suppress("LeakingThis")
    val mDataSourceUserInfo = DataSourceUserInfoProxy(DataSourceUserInfoImpl())

    /**
     * Kept private so only getUserCapacityInfo writes it. Readers get the read-only view below.
     */
    private val _userCapacityInfoLiveData = MutableLiveData<UserCapacityInfoResponse>()

    fun userCapacityInfoLiveData(): LiveData<UserCapacityInfoResponse> {
        return _userCapacityInfoLiveData
    }

    /**
     * Null until getBusinessFeatureList succeeds, and reset to null on logout. While null,
     * isUserIdentityMember returns true and getBusiness returns null.
     */
    val userBusinessLiveData = MutableLiveData<UserBusinessInfo>()
    val userVipLiveData = MutableLiveData<UserVipInfo>()
    internal val userCloudConfigLiveData = MutableLiveData<UserCloudConfig>()
    /**
     * Every assignment runs the setter below, including the null assigned in onLogout.
     */
    internal var userAccountStatus: UserAccountStatus? = null
        set(value) {
            // The backing field is stored first so readers see the new status even when the user
            // record is not saved.
            field = value
            if (value != null && value.isArchiveStatus()) {
                // Removes the archive timestamp that checkUserIsNotArchived reads, so that check
                // returns false for this user until the key is written again.
                UserSharedPreferences.getUserSp(userId).edit().remove("user_sp_key_archive_status").apply()
            }

            // Only save when the status belongs to the current user and its drive ids changed
            var isFieldsModified = false
            // The status must belong to the current non-"0" user and carry both drive ids. For
            // example, a user with backup "b1" and resource "r1" receiving backup "b2" for the
            // same id gives isFieldsModified true.
            if (user?.userId != null &&
                "0" != user?.userId &&
                user?.userId == value?.userId &&
                value?.backupDriveId != null &&
                value.resourceDriveId != null
            ) {
                isFieldsModified = user?.backupDriveId != value.backupDriveId ||
                        user?.resourceDriveId != value.resourceDriveId
            }
            // Runs for every assignment, before the save decision. A null status passes null for
            // all three arguments.
            user?.setMigrateResult(value?.userId, value?.backupDriveId, value?.resourceDriveId)
            if (isFieldsModified) {
                // Persists through saveUser with isLoginSuccess true, so the rewritten profile is
                // marked as logged in.
                user?.let { it ->
                    saveUser(it, CoroutineScope(coroutineContext), true)
                }
            }
        }

    internal val userId: String
        get() {
            // Reads preferences only once. A missing entry caches "0", which stays until saveUser
            // or onClearAccount replaces it.
            if (mUserId == null) {
                mUserId = PreferenceUtils.getString(SP_KEY_USER_ID, INVALID_USER_ID)
            }
            val lastUserId = user?.userId
            // A mismatch between the stored id and the object's id is only traced and alarmed. For
            // example, stored "123" with user "456" still returns "123".
            if (INVALID_USER_ID != mUserId &&
                lastUserId != null &&
                mUserId != lastUserId
            ) {
                TraceUtil.trace("[User] the userId read from sp is different from object lastUserId=$lastUserId mUserId=$mUserId")
                RobotAlarmUtil.alarm(
                    "the userId read from sp is different from object, userIdFromSp: ", mUserId,
                    ", userIdFromObject:", lastUserId
                )
            }
            // Falls back in case mUserId was nulled concurrently between the load and the return.
            return mUserId ?: INVALID_USER_ID
        }

    /**
     * Double-checked locking on the object: the volatile _userProfile is tested again inside
     * synchronized, so only one thread parses the stored JSON.
     */
    val userProfile: UserProfile
        get() {
            if (_userProfile == null) {
                synchronized(this) {
                    if (_userProfile == null) {
                        // A missing key yields an empty string. If parsing yields null,
                        // _userProfile stays null and the parse is retried on the next access.
                        val string = PreferenceUtils.getString(SP_KEY_USER_PROFILE, "")
                        TraceUtil.trace("$TAG userProfile = $string")
                        _userProfile = FastJsonProxy.parseObject(
                            string,
                            UserProfile::class.java
                        )
                    }
                }
            }
            _userProfile?.let { return it }
            // A fresh placeholder with all fields "0" is built on each call and is never cached.
            return UserProfile(INVALID_USER_ID, "0", "0", "0")
        }

    @Deprecated(message = "debug only", level = DeprecationLevel.WARNING)
    val userSessionValidTime: Int
        get() = _userSessionValidTime ?: USER_SESSION_VALID_TIME_DEFAULT

    /**
     * Written by hotStartInitialization and reset to null in onLogout.
     */
    internal val initializedLiveData = MutableLiveData<User>()

    val initialized: LiveData<User>
        get() = initializedLiveData

    /**
     * The fast path returns the cached user without switching threads. Otherwise fetchUser runs on
     * the UserManager thread.
     */
    suspend fun fetchOrUpdaterUser(): User? {
        if (user != null && user?.isValid() == true && user?.isTokenValid() == true) {
            return user
        }
        return withContext(coroutineContext) {
            fetchUser()
        }
    }

    fun updateUserSessionValidTime() {
        // The remote value arrives as a string. When it is missing or not an integer, both the
        // in-memory value and the stored value stay as they were.
        val validSecond = OrangeCenter.get("cache_config", "cache_user_session_valid_second")
        var validTime: Int? = null
        if (validSecond != null) {
            try {
                validTime = validSecond.toInt()
            } catch (e: Exception) {
            }
        }
        if (validTime != null) {
            // For example, "3600" becomes 3600 here and is saved under the key that
            // loadLocalUserSessionValidTime reads.
            _userSessionValidTime = validTime
            val editor = AppSharedPreferences.getPrefs().edit()
            editor.putInt("sp_key_user_session_valid_time", validTime)
            editor.apply()
        }
    }

    fun hotStartInitialization() {
        // Publishes only once, while no value is set, and only when a user exists.
        if (initializedLiveData.value == null && user != null) {
            // setValue is allowed only on the main thread, so other threads use postValue.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                initializedLiveData.value = user
            } else {
                initializedLiveData.postValue(user)
            }
        }
    }

    fun init(context: Context?) {

        // throttleFirst passes the first quota event and drops others for 30 seconds, so at most
        // one bottom sheet appears per window. Display happens on the main thread.
        RxBusUtil.listen(QuotaExhaustedEvent::class.java)
            .throttleFirst(30, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // An event with a scene gets the refresh variant. Otherwise the event's message
                // and analysis code are shown.
                if (it.scene != null) {
                    // Pop up different buttons according to the processing scenario
                    BusinessBottomFragment.showInCurrentActivityWithRefresh(scene = it.scene)
                } else {
                    BusinessBottomFragment.showInCurrentActivity(it.displayMessage, it.analysisCode)
                }
            }
            .subscribe(Subscriber.create())

        // initializeUser runs on the UserManager thread. The context may be null.
        CoroutineScope(coroutineContext).launch {
            initializeUser(context)
        }
    }

    internal suspend fun retryTokenOnError(
        context: Context?,
        e: Exception,
        localUser: User,
        retry: Int
    ): User? {
        // Only network or timeout errors seen while connected are retried. The inner catch passes
        // the newest exception to the next round.
        if (isUnknownHostError(context, e) && retry > 0) {
            HolmesUtil.reportException(TAG, "refreshTokenSync" + retry, localUser.toString() + e)
            return try {
                refreshTokenSync(localUser.accessToken, localUser.refreshToken)
            } catch (e: Exception) {
                TraceUtil.error(TAG, "launch_yunpan_app retryTokenOnError", e)
                // Trace with retry 2 and repeated network errors: the call recurses with 1, then
                // with 0, and the zero round shows the repair dialog.
                retryTokenOnError(context, e, localUser, retry - 1)
            }
        }
        // Reached with retry 0 whatever the error type. A positive retry with a non-network error
        // returns null.
        if (retry == 0) {
            HolmesUtil.reportException(TAG, "retryTokenOnError", localUser.toString() + e)
            val currentActiveActivity = AppContext.getInstance()?.currentActiveActivity
            // An active activity that is not an AppCompatActivity gives the dialog a null
            // argument.
            return httpRepairDialog(currentActiveActivity as? AppCompatActivity)
        }
        return null
    }

    fun isUnknownHostError(context: Context?, e: Exception): Boolean {
        // Without connectivity this returns false, so retryTokenOnError does not refresh.
        if (NetworkUtil.isNetworkAvailable(context)) {
            if ((e as? PanException)?.code == PanException.CODE_NETWORK_ERROR) {
                return true
            } else if ((e as? PanException)?.code == PanException.CODE_SOCKET_TIMEOUT_ERROR) {
                return true
            }
        }
        return false
    }

    suspend fun httpRepairDialog(
        context: Activity?
    ): User? = withContext(Dispatchers.Main) {
        // The qualified name selects the package-level function rather than this member. It runs
        // on the main thread because of the enclosing withContext.
        com.mivano.databox.account.user.httpRepairDialog(activity = context)
    }

    fun refreshUserInfo() {
        // No listener, no retries, using the current token and the cached id.
        fetchToken(null, 0, user?.accessToken, userId)
    }

    fun fetchToken(
        listener: AbstractApiEventListener<String>?,
        maxRetry: Int = MAX_RETRY_TOKEN_TIME,
        lastToken: String?,
        lastUserId: String
    ) {
        // Each call starts an independent coroutine on the UserManager thread. The launched scope
        // is passed on for child work.
        CoroutineScope(coroutineContext).launch {
            fetchOrRefreshToken(
                lastUserId = lastUserId,
                listener = listener,
                lastToken = lastToken,
                maxRetry = maxRetry,
                scope = this
            )
        }
    }

    @Throws(PanException::class)
    fun refreshTokenSync(accessToken: String?, refreshToken: String?): UserInfo {
        val tokenRequest = TokenRequest()
        tokenRequest.appId = SecurityGuardHelper.getExtraData("refresh_token_app_id")
        tokenRequest.grantType = "refresh_token"
        tokenRequest.accessToken = accessToken
        tokenRequest.refreshToken = refreshToken
        return AccountRpc.getTokenSync(tokenRequest)
    }

    fun isUserIdentityMember(): Boolean {
        // No business info yet counts as a plain member.
        if (userBusinessLiveData.value == null) {
            return true
        } else if (userBusinessLiveData.value?.identity == USER_IDENTITY_MEMBER) {
            return true
        }
        return false
    }

    fun isUserIdentityVip(): Boolean {
        return userBusinessLiveData.value?.identity == USER_IDENTITY_VIP
    }

    fun isUserIdentitySvip(): Boolean {
        return userBusinessLiveData.value?.identity == USER_IDENTITY_SVIP
    }

    /**
     * Linear scan that returns the first feature whose code matches, or null when there is no
     * info, no feature list or no match.
     */
    fun getBusiness(businessCode: String): BusinessFeature? {
        userBusinessLiveData.value?.features?.forEach { item ->
            if (businessCode == item.code) {
                return item
            }
        }
        return null
    }

    fun checkUserSessionValid(user: User, enableMock: Boolean = true): Boolean {
        // Combines the User's own checks, the login session check and the dev-tool override. All
        // must pass before mockCheck.
        var isSessionValid = user.isValid() && user.isTokenValid()
        // trigger lazy read from disk
        if (_userSessionValidTime == null) {
            // Loads the stored value on first use so the configured window applies after a
            // restart.
            _userSessionValidTime = loadLocalUserSessionValidTime()
        }
        val sessionValidSecond = userSessionValidTime
        // Compares epoch seconds with loginTime plus the window. For example, loginTime 1000 with
        // window 3600 stays valid while now is below 4600.
        val isLoginSessionValid = if (enableMock && sessionValidSecond > 0) {
            (System.currentTimeMillis() / 1000) <
                    Login.session.loginTime + sessionValidSecond
        } else {
            Login.session.checkSessionValid()
        }
        isSessionValid = isSessionValid && isLoginSessionValid
        isSessionValid = accountDevTool.mockCheck(isSessionValid)

        return isSessionValid
    }

    /**
     * @return true if the user was marked as archived within the last 90 days.
     */
    fun checkUserIsNotArchived(user: User?): Boolean {
        // A null user or null id counts as false.
        val userId = user?.userId ?: return false
        val archiveTime = UserSharedPreferences.getUserSp(userId).getLong("user_sp_key_archive_status", 0L)
        // Example: a timestamp 30 days old gives a difference of 2,592,000,000 ms, below
        // 7,776,000,000, so the result is true. No entry reads as 0, which gives false.
        return archiveTime != 0L && System.currentTimeMillis() - archiveTime < 7776000000L
    }

    fun loadLocalUserSessionValidTime(): Int {
        val prefs = AppSharedPreferences.getPrefs()
        // Returns 0 when no remote value was ever stored.
        return prefs.getInt("sp_key_user_session_valid_time", USER_SESSION_VALID_TIME_DEFAULT)
    }

    /**
     * Token validity is not checked. A valid user plus no connectivity is enough.
     */
    fun checkOfflineLoginValid(user: User?): Boolean {
        return (user != null
                && user.isValid()
                && !NetworkUtil.isNetworkAvailable())
    }

    fun getPersonalLowPriority() {
        // Fire-and-forget on the IO dispatcher, with no scope tied to any lifecycle.
        CoroutineScope(Dispatchers.IO).launch {
            loadPersonalLowPriorityInfo()
        }
    }

    internal fun refreshUserVipInfo(userCoroutineScope: CoroutineScope) {
        // Both fetches start concurrently in the caller's scope, and their results are never
        // awaited here.
        userCoroutineScope.async { fetchUserVipInfo() }
        userCoroutineScope.async { fetchBusinessFeatureList() }
    }

    internal suspend fun getUserLowPriorityInfo() {
        // Sequential: capacity info is requested only after the cloud config call returns.
        getUserCloudConfig()
        getUserCapacityInfo()
    }

    /**
     * 获取 个人资料设置项
     * 包含 个性化推荐 是否开启  分享资源更新提醒
     */
    suspend fun getUserCloudConfig() : Result<UserCloudConfig>{
        val r = AccountRpc.getUserCloudConfig()
        // On failure the LiveData keeps its previous value. The Result is returned unchanged.
        if (r.isSuccess) {
            val data = r.getOrNull()
            userCloudConfigLiveData.postValue(data)
        }
        return r
    }

    suspend fun getUserCapacityInfo(): Result<UserCapacityInfoResponse> {
        val r = AccountRpc.getUserCapacityInfo()
        if (r.isSuccess) {
            val data = r.getOrNull()
            // A successful response is cached as JSON in the current user's preferences before
            // being posted.
            UserSharedPreferences.getUserSp().edit()
                .putString(SP_KEY_CAPACITY_INFO, FastJsonProxy.toJSONString(data))
                .apply()
            _userCapacityInfoLiveData.postValue(data)
        }

        val exception = r.exceptionOrNull()
        if (exception != null) {
            // The cached copy is used only when nothing has been published yet, so a failure never
            // replaces fresher data.
            if (_userCapacityInfoLiveData.value == null) {
                val string = UserSharedPreferences.getUserSp().getString(SP_KEY_CAPACITY_INFO, "")
                _userCapacityInfoLiveData.postValue(
                    FastJsonProxy.parseObject(string, UserCapacityInfoResponse::class.java)
                )
            }

            if (exception is PanException) {
                TraceUtil.error(TAG, "getUserCapacityInfo", exception.code, exception.message)
            }
        }
        return r
    }

    /**
     * @param scene The enum of scene to be queried
     * @see UserCapacityLimitScene.scene
     * @return Null if specified scene not found.
     */
    fun findCapacityLimitScene(scene: String?): UserCapacityLimitScene? {
        if (scene == null) {
            return null
        }

        // Returns the first limit scene whose scene string matches. Any missing level in the
        // response yields null.
        userCapacityInfoLiveData().value?.let { capacityInfo ->
            capacityInfo.userCapacityLimitDetails?.limitScenes?.let { scenes ->
                scenes.forEach { detail ->
                    if (detail.scene == scene) {
                        return detail
                    }
                }
            }
        }

        return null
    }

    fun shouldCapacityLimitSceneExhausted(scene: String?): Boolean {
        // True whenever the scene is listed at all. The scene's own fields are not inspected.
        return findCapacityLimitScene(scene) != null
    }

    /**
     * Interface for getting the capability code of the product
     */
    suspend fun getBusinessFeatureList(): Result<UserBusinessInfo> {
        val r = AccountRpc.getBusinessFeatureList()
        if (r.isSuccess) {
            val businessInfo = r.getOrNull()
            // Success updates the data behind the identity checks and getBusiness. Failures are
            // logged only when they are PanException.
            userBusinessLiveData.postValue(businessInfo)
        }
        r.exceptionOrNull()?.let {
            if (it is PanException) {
                TraceUtil.error(TAG, "getBusinessFeatureList", it.code, it.message)
            }
        }
        return r
    }

    override fun onLogin() {
        // Login data loads on the IO dispatcher. The gray refresh and low-priority fetch wait for
        // a main-thread idle slot.
        CoroutineScope(Dispatchers.IO).launch {
            loadOnLoginData(this)
        }

        MainIdleTaskDispatcher.addTask {
            GrayCenter.updateAllGray()
            getPersonalLowPriority()
        }
    }

    override fun onLogout() {
        // postValue is used because this hook may run off the main thread.
        userBusinessLiveData.postValue(null)
        userVipLiveData.postValue(null)
        userCloudConfigLiveData.postValue(null)
        // Runs the userAccountStatus setter, which calls setMigrateResult with null ids and skips
        // saving.
        userAccountStatus = null
        initializedLiveData.postValue(null)
    }

    override fun onClearAccount() {
        // The profile is marked logged-out before the session ends, so a concurrent performLogout
        // would return early.
        _userProfile?.isLogin = false
        Login.logout()

        // The id is captured before the fields are cleared so that clearAccountData still receives
        // it.
        val oldUserId = mUserId
        mUserId = null
        _userProfile = null
        user = null
        TraceUtil.trace("[User] setUser null")
        // With both keys gone, the next userId read caches "0" and userProfile returns the
        // placeholder.
        PreferenceUtils.removeData(SP_KEY_USER_ID)
        PreferenceUtils.removeData(SP_KEY_USER_PROFILE)

        CoroutineScope(coroutineContext).launch {
            clearAccountData(oldUserId)
        }
    }

    override fun onOrangeLoaded() {
        updateUserSessionValidTime()
    }

    fun onLoginSuccess(newUser: User, isNetAvailable: Boolean) {
        if (newUser.isValid()) {
            // The user is set before saveUser so code reading user sees it at once. The profile's
            // isLogin is true only with a valid token and network.
            user = newUser
            saveUser(newUser, CoroutineScope(coroutineContext), newUser.isTokenValid() && isNetAvailable, true)

            // 激活使用当前别名与设备绑定
            getUserDeviceManger(
                AppContext.get()
            ).checkAliasAndCreateSession()
            // Clears the logout guard so a later logout is not skipped.
            isLoggingOut = false
            AccountModuleDelegate.loginSuccessAction?.invoke(isNetAvailable)
        } else {
            // An invalid user leaves every state untouched and is only reported.
            HolmesUtil.reportException(
                TAG,
                "user invalid",
                "user=$newUser"
            )
        }
    }

    fun logout(activity: Activity?) {
        CoroutineScope(coroutineContext).launch {
            performLogout(activity)
        }
    }

    internal suspend fun performLogout(activity: Activity?) {
        TraceUtil.trace(TAG, "logout，activity=${activity?.localClassName}")
        // Skips when a logout is in progress, or when the profile is absent or not marked logged
        // in.
        if (isLoggingOut) {
            TraceUtil.trace(TAG, "logout，return")
            return
        }
        val userProfile = _userProfile
        if (userProfile == null || !userProfile.isLogin) {
            TraceUtil.trace(TAG, "logout，return")
            return
        }
        // Device logout uses the current access token. logoutOnMain then runs on the main thread
        // before the flag is cleared.
        isLoggingOut = true
        getUserDeviceManger(
            AppContext.get()
        ).deviceLogout(user?.accessToken)
        TraceUtil.trace(TAG, "deviceLogout，activity=${activity?.localClassName}")

        withContext(Dispatchers.Main) {
            logoutOnMain(activity)
        }

        isLoggingOut = false
    }

    fun saveUser(
        user: User,
        userCoroutineScope: CoroutineScope,
        isLoginSuccess: Boolean,
        isNeedNotify: Boolean = false
    ) {
        val userId = user.userId
        // Invalid users are reported and nothing is written.
        if (!user.isValid()) {
            TraceUtil.trace("[$TAG] user invalid")
            HolmesUtil.reportException(
                TAG,
                "user invalid",
                "user=$user"
            )
            return
        }
        // The memory and preference writes happen before the async save is launched, so userId and
        // userProfile reflect the new user immediately.
        mUserId = userId
        val defaultDriveId = user.defaultDriveId
        val backupDriveId = user.backupDriveId
        val resourceDriveId = user.resourceDriveId
        _userProfile = UserProfile(
            userId, defaultDriveId, backupDriveId, resourceDriveId, isLogin = isLoginSuccess
        )
        PreferenceUtils.setString(SP_KEY_USER_ID, mUserId)
        PreferenceUtils.setString(SP_KEY_USER_PROFILE, FastJsonProxy.toJSONString(_userProfile))

        userCoroutineScope.launch {
            // The package-level saveUser does the remaining persistence in the caller's scope,
            // with isNeedNotify passed through.
            com.mivano.databox.account.user.saveUser(isNeedNotify, user)
        }
    }

    fun clearWebViewCache() {
        // Clears WebView cookies and then the HTTP client's cookies. The null callback means
        // completion is not awaited.
        val cookieManager = CookieManager.getInstance()
        cookieManager.removeAllCookies(null)
        cookieManager.flush()
        HttpClientCookieManager.removeAllCookies()
    }

    fun trialFeature(featureCode: String, successRunnable: Runnable) {
        val business = getBusiness(featureCode)
        // A feature already on trial runs the runnable immediately on the caller's thread.
        // Otherwise the package-level trialFeature handles it on an IO coroutine.
        if (business != null && business.trialStatus == "onTrial") {
            successRunnable.run()
        } else {
            CoroutineScope(Dispatchers.IO).launch {
                com.mivano.databox.account.user.trialFeature(featureCode, successRunnable)
            }
        }
    }

    fun setPersonalRecommendation(enable: Boolean) {
        // The existing instance is mutated in place and re-posted so observers fire. When no
        // config is loaded, null is posted.
        val cloudConfig = userCloudConfigLiveData.value
        cloudConfig?.personalRecommendation = enable
        userCloudConfigLiveData.postValue(cloudConfig)
    }

    fun setEnableShareUpdateNotify(enable: Boolean) {
        // Same in-place update and re-post as setPersonalRecommendation, applied to the
        // share-update flag.
        val cloudConfig = userCloudConfigLiveData.value
        cloudConfig?.enableShareLinkUpdateNotify = enable
        userCloudConfigLiveData.postValue(cloudConfig)
    }
}
