/*
 * Runs the app's login flow on top of the login SDK and reports each outcome to the UI through
 * four LiveData values: reset, success code, cancel and failure code. The init block starts
 * observing UserStatusManager.initialized, at once if the SDK is ready or else after a
 * HavanaInitEvent, so each user change runs handleLogin. A success broadcast goes through
 * refreshInfo, which parses the SDK's extension JSON into a LoginResult, then checkAccountStatus,
 * which runs drive migration and the archive check before onLoginSuccess. tryDriveMigrate caches
 * the fetched status in mAccountStatus so checkUserArchiveStatus can skip a second request.
 * Receivers and observers added in init are removed in onCleared.
 */
package com.mivano.databox.account.login

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.text.TextUtils

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.mivano.common.UserSharedPreferences
import com.mivano.common.log.TraceUtil
import com.mivano.common.log.holmes.HolmesUtil
import com.mivano.common.util.AppInfoUtil
import com.mivano.common.util.FastJsonProxy
import com.mivano.common.util.PreferenceUtils
import com.mivano.common.util.network.NetworkUtil
import com.mivano.databox.account.R
import com.mivano.databox.account.event.main.HavanaInitEvent
import com.mivano.databox.account.service.AccountRpc
import com.mivano.databox.account.service.idl.LogRegSourceRequest
import com.mivano.databox.account.service.idl.UserAccountStatus
import com.mivano.databox.account.service.idl.user.DeviceLikenessListRequest
import com.mivano.databox.account.user.User
import com.mivano.databox.account.user.UserStatusManager
import com.mivano.databox.account.user.getUserDeviceManger
import com.mivano.databox.crash.PanCrashMonitorImpl
import com.mivano.databox.library.AppContext
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.library.widgets.CustomToast
import com.mcxiaoke.koi.ext.isWifi
import com.taobao.login4android.Login
import com.taobao.login4android.broadcast.LoginAction
import com.taobao.login4android.broadcast.LoginBroadcastHelper
import com.taobao.login4android.constants.LoginStatus
import com.taobao.login4android.login.LoginController

import io.reactivex.disposables.CompositeDisposable

import kotlinx.coroutines.launch

class LoginViewModel(application: Application) : AndroidViewModel(application) {

    companion object {
        const val TAG = "LoginViewModel"
        /**
         * 90 × 24 × 3600 × 1000 = 7,776,000,000 ms, which is beyond Int range, so the leading 90L
         * keeps the whole product in Long.
         */
        const val THREE_MONTHS_IN_MILLIS = 90L * 24 * 3600 * 1000
        const val USER_IS_ARCHIVE_STATUS = "archiveStatus"
        const val USER_IS_NOT_INVITED = "UserIsNotInvited"
        const val USER_IS_STATUS_INCORRECT = "IncorrectUserStatus"
        const val USER_LOGIN_FAILED = "userLoginFailed"
        const val USER_SP_KEY_ARCHIVE_STATUS = "user_sp_key_archive_status"
    }

    private val _isResetLoginLiveData = MutableLiveData<Boolean>()
    private val _loginSuccessLiveData = MutableLiveData<String>()
    private val _loginCancelLiveData = MutableLiveData<Boolean>()
    private val _loginFailIncorrect = MutableLiveData<String>()
    /**
     * Holds the bus subscription that init makes when the SDK is not yet initialized; onCleared
     * disposes it.
     */
    private var compositeDisposable = CompositeDisposable()
    /**
     * Set by tryDriveMigrate and read by checkUserArchiveStatus; recheckLoginToken resets it to
     * null so the next archive check fetches fresh status.
     */
    private var mAccountStatus: UserAccountStatus? = null
    /**
     * Counts failure broadcasts; nothing in this class resets it.
     */
    private var havanaRetryLoginCount = 0

    /**
     * Turns the SDK's local "initialized" broadcast into a HavanaInitEvent on the bus, which is
     * what init's fallback subscription waits for.
     */
    private val mInitReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == "com.ali.user.sdk.biz.inited.action") {
                TraceUtil.info(TAG, "launch_yunpan_app", "mInitReceiver HavanaInitEvent")
                RxBusUtil.behaviourSend(HavanaInitEvent())
            }
        }
    }

    private val mLoginReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val action = intent?.action
            TraceUtil.info("LoginViewModel", "launch_yunpan_app", "onReceive,", "action=$action")
            if (action == null) {
                return
            }
            when (LoginAction.valueOf(action)) {
                LoginAction.NOTIFY_LOGIN_SUCCESS -> {
                    refreshInfo()
                }
                LoginAction.NOTIFY_LOGIN_CANCEL -> {
                    _loginCancelLiveData.postValue(true)
                }
                LoginAction.NOTIFY_LOGIN_FAILED -> {
                    // Failures with count 0, 1 and 2 post false to the reset LiveData; from the
                    // fourth failure on, USER_LOGIN_FAILED goes to the failure LiveData instead.
                    if (havanaRetryLoginCount < 3) {
                        _isResetLoginLiveData.postValue(false)
                        havanaRetryLoginCount++
                    } else {
                        TraceUtil.error(
                            "LoginActivityPresenter", "openLoginPage", "notify_login_failed",
                            "havanaRetryLoginCount=$havanaRetryLoginCount"
                        )
                        _loginFailIncorrect.postValue(USER_LOGIN_FAILED)
                    }
                }
                // Reset and logout need no handling here and, unlike unknown actions, are not
                // logged.
                LoginAction.NOTIFY_RESET_STATUS, LoginAction.NOTIFY_LOGOUT -> {
                }
                else -> {
                    TraceUtil.info(TAG, "launch_yunpan_app", "mLoginReceiver=unkonw,action=$action")
                }
            }
        }
    }

    /**
     * Kept as a field so onCleared can remove this exact instance; observeForever has no lifecycle
     * owner that would detach it.
     */
    private val loginObserver = Observer<User?> { user ->
        handleLogin(user)
    }

    init {
        val app = getApplication<Application>()
        LocalBroadcastManager.getInstance(app).registerReceiver(
            mInitReceiver, IntentFilter("com.ali.user.sdk.biz.inited.action")
        )
        LoginBroadcastHelper.registerLoginReceiver(getApplication(), mLoginReceiver)
        // When the SDK is ready, user state is observed immediately; otherwise observation starts
        // only once a HavanaInitEvent arrives through the bus.
        if (LoginController.getInstance().isLoginSDKInited) {
            TraceUtil.info(TAG, "launch_yunpan_app", "isLoginSDKInited=${System.currentTimeMillis()}")
            UserStatusManager.initialized.observeForever(loginObserver)
        } else {
            compositeDisposable.add(RxBusUtil.behaviourListen(HavanaInitEvent::class.java).subscribe {
                TraceUtil.info(
                    TAG, "launch_yunpan_app", "HavanaInitEvent subscribe=${System.currentTimeMillis()}"
                )
                UserStatusManager.initialized.observeForever(loginObserver)
            })
        }
    }

    val loginResetLiveData: LiveData<Boolean>
        get() = _isResetLoginLiveData
    val loginSuccessLiveData: LiveData<String>
        get() = _loginSuccessLiveData
    val loginCancelLiveData: LiveData<Boolean>
        get() = _loginCancelLiveData
    val loginFailIncorrect: LiveData<String>
        get() = _loginFailIncorrect

    /**
     * Checks run in order: a null or invalid user exits login; with no network the cached user is
     * accepted with isNetAvailable false and no archive check; an invalid session calls
     * Login.login(false), whose result comes back through mLoginReceiver; otherwise the archive
     * check runs in a coroutine before success is posted.
     */
    fun handleLogin(user: User?) {
        if (user == null || !user.isValid()) {
            exitLoginState("user=$user")
        } else if (!NetworkUtil.isNetworkAvailable(getApplication<Application>())) {
            onLoginSuccess(user, false)
        } else if (!UserStatusManager.checkUserSessionValid(user)) {
            Login.login(false)
        } else {
            viewModelScope.launch {
                val isArchiveStatus = checkUserArchiveStatus(user, mAccountStatus)
                onLoginSuccess(user, true, if (isArchiveStatus) USER_IS_ARCHIVE_STATUS else null)
            }
        }
    }

    /**
     * Expects extension JSON holding a "bizExt" value that itself parses to an object with either
     * "pds_login_result" or "pds_login_error". An empty string, any level that fails to parse, or
     * any thrown error ends in checkAccountStatus(null, null), which posts a null failure code.
     */
    fun refreshInfo() {
        var loginResult: LoginResult? = null
        var code: String? = null
        try {
            val jsonStr = Login.getExtJson()
            if (TextUtils.isEmpty(jsonStr)) {
                checkAccountStatus(null, null)
                return
            }

            val retJson = FastJsonProxy.parseObject(jsonStr)
            if (null == retJson) {
                checkAccountStatus(null, null)
                return
            }

            // bizExt is read as a string and parsed a second time, so it is handled as nested JSON
            // text.
            val bizExtJson = retJson.getString("bizExt")
            val bizExt = FastJsonProxy.parseObject(bizExtJson)

            if (null == bizExt) {
                checkAccountStatus(null, null)
                return

            }

            // When the result key is present the error code is never read; when neither key is
            // present, both loginResult and code stay null.
            if (bizExt.containsKey("pds_login_result")) {
                loginResult = bizExt.getObject("pds_login_result", LoginResult::class.java)
            } else {
                val error = bizExt.getJSONObject("pds_login_error")
                code = error?.getString("code")
            }

        } catch (e: Throwable) {
            e.printStackTrace()
            checkAccountStatus(null, null)
            return

        }
        checkAccountStatus(loginResult, code)
    }

    /**
     * A null result posts the error code, which may be null, as the failure. A status other than
     * "enabled" posts that status text instead. For enabled accounts, migration must succeed
     * before the archive check; on failure a toast shows and exitLoginState posts a reset.
     */
    fun checkAccountStatus(loginResult: LoginResult?, code: String?) {
        if (null == loginResult) {
            _loginFailIncorrect.postValue(code)
            return
        }

        PanCrashMonitorImpl.instance?.addReporterInfo("login_userId", loginResult.userId)

        val status = loginResult.getStatus()
        TraceUtil.info(TAG, "launch_yunpan_app", "onLoginSuccess,checkAccountStatus=${"enabled" == status}")
        if ("enabled" != status) {
            _loginFailIncorrect.postValue(status)
            return
        }

        viewModelScope.launch {
            // The currently stored user is passed as oldUser so that, if it is already migrated,
            // its drive ids are copied onto the new login result.
            val driveMigrateRet = tryDriveMigrate(loginResult, UserStatusManager.user)
            if (!driveMigrateRet) {
                CustomToast.showToast(R.string.drive_migrate_fail)
                exitLoginState("migrate failed")
                return@launch
            }
            val isArchiveStatus = checkUserArchiveStatus(loginResult, mAccountStatus)
            onLoginSuccess(loginResult, true, if (isArchiveStatus) USER_IS_ARCHIVE_STATUS else null)
        }
    }

    /**
     * Runs once per install: after the version flag is set to 1, later calls return at once. If
     * the id stored in preferences is non-empty and equals the current one, only the flag is set.
     * Otherwise the server is asked for device ids matching this brand and model, and the first
     * entry's non-null id replaces the current one.
     */
    suspend fun mergeDeviceId(user: User) {
        val context = getApplication<Application>()
        val deviceIdVersion = PreferenceUtils.getInt("sp_key_device_id_version", 0)
        if (deviceIdVersion == 1) {
            return
        }

        var deviceId = getUserDeviceManger(context).getUserDeviceId()

        val currentDeviceId = getUserDeviceManger(context).getUserDeviceIdBySp()
        if (currentDeviceId.isNotEmpty() && currentDeviceId == deviceId) {
            // deviceId unchanged, no need check device change
            TraceUtil.trace(TAG, "mergeDeviceId no change upgrade")
            PreferenceUtils.setInt("sp_key_device_id_version", 1)
            return
        }

        val token = user.getAccessToken()
        val request = DeviceLikenessListRequest(AppInfoUtil.getBrand(), AppInfoUtil.getOSModel())
        val result = AccountRpc.getDeviceLikenessList(token, request).getOrNull()
        val resultList = result?.result
        // isNullOrEmpty covers both a failed call, where getOrNull gives null, and an empty list;
        // in either case the current device id is kept.
        if (!resultList.isNullOrEmpty()) {
            TraceUtil.trace(TAG, "mergeDeviceId old id=${resultList[0].getDeviceId()}")
            deviceId = resultList[0].getDeviceId() ?: deviceId
        } else {
            TraceUtil.trace(TAG, "mergeDeviceId new id")
        }

        getUserDeviceManger(context).setUserDeviceId(deviceId)
        PreferenceUtils.setInt("sp_key_device_id_version", 1)
    }

    /**
     * A null code means a plain success; USER_IS_ARCHIVE_STATUS tells observers the account is
     * archived.
     */
    fun onLoginSuccess(user: User, isNetAvailable: Boolean, code: String? = null) {
        UserStatusManager.onLoginSuccess(user, isNetAvailable)
        _loginSuccessLiveData.postValue(code)
    }

    override fun onCleared() {
        super.onCleared()
        // Undoes each registration made in init: the bus subscription, the forever observer and
        // both broadcast receivers.
        compositeDisposable.dispose()
        UserStatusManager.initialized.removeObserver(loginObserver)
        LocalBroadcastManager.getInstance(getApplication<Application>()).unregisterReceiver(mInitReceiver)
        LoginBroadcastHelper.unregisterLoginReceiver(getApplication(), mLoginReceiver)
    }

    /**
     * check user archive status, only once in three months.
     *
     * @param user The current user.
     * @param statusObj The migrate status.
     * @return  true if user archive status.
     */
    suspend fun checkUserArchiveStatus(user: User, statusObj: UserAccountStatus?): Boolean {
        // A timestamp is stored only when the status is not archived, so an archived account is
        // rechecked at every login, while a non-archived one waits 90 days. For example, with the
        // last check 100 days ago, 100 > 90 and the check runs. A zero timestamp means no check
        // was ever stored. A null status from a failed fetch takes the non-archived branch.
        var isArchiveStatus = false
        val userId = user.getUserId()
        val sp = UserSharedPreferences.getUserSp(userId)
        val lastCheckTime = sp.getLong(USER_SP_KEY_ARCHIVE_STATUS, 0)

        if (lastCheckTime == 0L || System.currentTimeMillis() - lastCheckTime > THREE_MONTHS_IN_MILLIS) {
            var status = statusObj
            // Reuses the status that tryDriveMigrate cached; a request is made only when none is
            // cached.
            if (statusObj == null) {
                val token = user.getAccessToken()
                status = AccountRpc.getUserAccountMigrateStatus(token).getOrNull()
            }

            if (status != null && status.isArchiveStatus()) {
                isArchiveStatus = true
                TraceUtil.trace(TAG, "checkUserArchiveStatus=${status.archiveStatus}")
            } else {
                sp.edit().putLong(USER_SP_KEY_ARCHIVE_STATUS, System.currentTimeMillis()).apply()
            }
        }
        return isArchiveStatus
    }

    /**
     * Returns true in three cases: the old user's migration is copied over, the server already
     * reports both drive ids, or driveMigrate returns both ids. Blank ids from driveMigrate give
     * false. On an exception, unknown-host errors show a repair dialog and return whether it gave
     * a non-null result; all other exceptions return false.
     */
    suspend fun tryDriveMigrate(user: User, oldUser: User?): Boolean {
        if (null != oldUser && oldUser.isMigrated()) {
            // The old user's own userId is copied along with its drive ids.
            user.setMigrateResult(oldUser.getUserId(), oldUser.getBackupDriveId(), oldUser.getResourceDriveId())
        }
        if (user.isMigrated()) {
            TraceUtil.trace(TAG, "tryDriveMigrate, user has migrated")
            return true
        }

        try {
            val statusResult = AccountRpc.getUserAccountMigrateStatus(user.getAccessToken())
            val accountStatus = statusResult.getOrThrow()
            // Cached before the id check so checkUserArchiveStatus can reuse it even when a
            // migration request follows.
            mAccountStatus = accountStatus

            if (!accountStatus.backupDriveId.isNullOrBlank() && !accountStatus.resourceDriveId.isNullOrBlank()) {
                user.setMigrateResult(
                    accountStatus.userId, accountStatus.backupDriveId, accountStatus.resourceDriveId
                )
                TraceUtil.trace(TAG, "tryDriveMigrate getUserAccountStatus, user has migrated")
                return true
            }

            val result = AccountRpc.driveMigrate(user.getAccessToken())
            val migrateResult = result.getOrThrow()

            if (!migrateResult.backupDriveId.isNullOrBlank() && !migrateResult.resourceDriveId.isNullOrBlank()) {
                user.setMigrateResult(
                    user.getUserId(), migrateResult.backupDriveId, migrateResult.resourceDriveId
                )
                TraceUtil.trace(TAG, "driveMigrate success,userId=${user.getUserId()}")
                return true
            } else {
                TraceUtil.trace(TAG, "driveMigrate error, userId=${user.getUserId()}")
                HolmesUtil.reportException(TAG, "driveMigrate error", "userId=${user.getUserId()}")
                return false
            }
        } catch (e: Exception) {

            // Only unknown-host failures get the repair-dialog path; any other exception is
            // logged, reported and counts as a failed migration.
            val isUnknownHostError = UserStatusManager.isUnknownHostError(AppContext.get(), e)
            if (!isUnknownHostError) {
                TraceUtil.error(TAG, "tryDriveMigrate error", e)
                HolmesUtil.reportException(
                    TAG,
                    "tryDriveMigrate",
                    "userId=${user.getUserId()},mAccountStatus is null=${mAccountStatus == null},networkAvailable=${NetworkUtil.isNetworkAvailable(
                        AppContext.get()
                    )},wifi=${AppContext.get().isWifi()},error=$e",
                )
                return false
            }

            TraceUtil.trace(TAG, "tryDriveMigrate,UnknownHostError,wifi=${AppContext.get().isWifi()}")
            HolmesUtil.reportException(
                TAG, "tryDriveMigrate", "userId=${user.getUserId()},mAccountStatus is null=${mAccountStatus == null},isUnknownHostHostError=$e"
            )
            // The safe cast yields null when the current activity is missing or is not an
            // AppCompatActivity, and that null is passed to the dialog helper as it is.
            val activity = AppContext.getInstance()?.currentActiveActivity as? AppCompatActivity
            return UserStatusManager.httpRepairDialog(activity) != null
        }
    }

    /**
     * Sends the registration source spm in a coroutine; its outcome changes no state or LiveData
     * here.
     */
    fun logRegSource(spm: String) {
        viewModelScope.launch {
            val result = AccountRpc.logRegSource(LogRegSourceRequest(spm))
            if (result.isSuccess) {
                result.getOrNull()
            } else {
                result.exceptionOrNull()
            }
        }
    }

    /**
     * Clearing the cache makes the archive check fetch fresh status; handleLogin then runs again
     * on the user currently held by UserStatusManager.
     */
    fun recheckLoginToken() {
        mAccountStatus = null
        handleLogin(UserStatusManager.initialized.value)
    }

    /**
     * Logs out only when the SDK is mid-login or holds a valid session, but always posts a reset.
     * The return value tells whether a logout was made.
     */
    fun exitLoginState(logAppend: String? = null): Boolean {
        val isLogin = LoginStatus.isLogining() || Login.checkSessionValid()
        TraceUtil.info(
            TAG,
            "launch_yunpan_app",
            "exitLoginState,",
            "isLogin=${LoginStatus.isLogining()},isLoginValid=${Login.checkSessionValid()},logAppend=$logAppend",
        )
        if (isLogin) {
            Login.logout()
        }
        _isResetLoginLiveData.postValue(true)
        return isLogin
    }

    fun cleanLoginFailIncorrect() {
        // Posting null replaces the last failure code held by the LiveData.
        _loginFailIncorrect.postValue(null)
    }
}
