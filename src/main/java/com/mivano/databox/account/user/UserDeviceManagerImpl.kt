/*
 * Keeps this device's identity for the signed-in user and handles its server session, device list,
 * similar-device lookup, offline and logout calls. The device id comes from the stored preference
 * when one exists, otherwise from a SHA-256 of the utdid. A successful session or alias creation
 * replaces the id and saves it. Most network methods start a coroutine on a new scope and report
 * through a callback. createSession sets deviceOverrun, which getAllDevice later reads.
 * checkAliasAndCreateSession decides whether a nickname must be chosen before createSession runs,
 * and the nickname is stored under a key built from the device model.
 */
package com.mivano.databox.account.user

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences

import com.alibaba.wireless.security.aopsdk.replace.android.os.Build
import com.mivano.common.UserSharedPreferences
import com.mivano.common.launch.PanModuleCacheData
import com.mivano.common.launch.PanModuleCacheDataManager
import com.mivano.common.log.TraceUtil
import com.mivano.common.util.AndroidTools
import com.mivano.common.util.DateUtil
import com.mivano.common.util.PreferenceUtils
import com.mivano.common.util.toSha256
import com.mivano.databox.account.R
import com.mivano.databox.account.event.main.CreateSessionEvent
import com.mivano.databox.account.service.AccountRpc
import com.mivano.databox.account.service.idl.OfflineDeviceRequest
import com.mivano.databox.account.service.idl.user.CreateSessionRequest
import com.mivano.databox.account.service.idl.user.DeviceLikenessListRequest
import com.mivano.databox.account.service.idl.user.DeviceLikenessListResponse
import com.mivano.databox.account.service.idl.user.DeviceListItem
import com.mivano.databox.account.service.idl.user.DeviceListResponse
import com.mivano.databox.account.service.idl.user.DeviceSessionResponse
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.library.AppContext
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.navigation.constants.FlutterRoute
import com.ut.device.UTDevice

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The constructor is private, so instances come from build; nothing in this class reassigns utdId
 * after construction.
 */
class UserDeviceManagerImpl private constructor(
        private var utdId: String,
) : PanModuleCacheData(), UserDeviceManger {

    companion object {
        /**
         * Reads the utdid for the given context and hands it to the constructor, whose init block
         * then resolves deviceId.
         */
        fun build(context: Context): UserDeviceManagerImpl {
            val utdid = UTDevice.getUtdid(context)
            return UserDeviceManagerImpl(utdid)
        }

        /**
         * Tag used for every TraceUtil log written by this class.
         */
        const val TAG = "SignatureFactory"
        @Deprecated("新createSession接口弃用")
        const val PREF_NONCE = "pref_nonce"
        @Deprecated("新createSession接口弃用")
        const val PREF_SECRET_KEY = "pref_secret_key"
        @Deprecated("新createSession接口弃用")
        const val PREF_EXPIRATION_TIME = "pref_expiration_time"
        /**
         * The same key is read from the per-user store first and from PreferenceUtils as a
         * fallback.
         */
        const val SP_KEY_DEVICE_ID_SHA256 = "pref_key_device_id_sha256"
        /**
         * Only a prefix; getNickNameSpKey appends the normalised model name to build the full key.
         */
        const val SP_KEY_NICK_NAME = "pref_nick_"
    }

    /**
     * Has no initializer, so the init block must assign it before any method reads it.
     */
    private var deviceId: String

    /**
     * The prefs getter has no backing field, so calling it here works even though it is declared
     * further down.
     */
    init {
        // Prefer the stored device id, otherwise derive one from the utdid
        var sp = getUserDeviceIdBySp()
        // getUserDeviceIdBySp returns an empty string for a missing key, so this covers both an
        // absent value and a stored empty one.
        if (sp.isEmpty()) {
            sp = utdId.toSha256()
        }
        deviceId = sp
    }

    /**
     * Set to true when createSession gets a result other than true and back to false on success;
     * getAllDevice reads it to decide whether to add the local device.
     */
    var deviceOverrun = false;


    override fun getUtdId(): String {
        return utdId
    }

    /**
     * Changes the in-memory id at once and saves it asynchronously with apply, only to the
     * per-user store.
     */
    override fun setUserDeviceId(deviceId: String) {
        this.deviceId = deviceId
        prefs.edit().putString(SP_KEY_DEVICE_ID_SHA256, deviceId).apply()
    }

    override fun getUserDeviceId(): String {
        return deviceId
    }

    override fun getUserDeviceIdBySp(): String {
        var sp = prefs.getString(SP_KEY_DEVICE_ID_SHA256, null)
        // The fallback store is used only when the key is missing; a stored empty string is
        // returned as it is.
        if (sp == null) {
            sp = PreferenceUtils.getString(SP_KEY_DEVICE_ID_SHA256)
        }
        return sp ?: ""
    }

    override fun getAllDevice(callback: (DeviceListResponse?) -> Unit) {
        // The callback runs on the main dispatcher. Failure and a response without a result both
        // give null.
        CoroutineScope(Dispatchers.Main).launch {
            AccountRpc.getDeviceList().onSuccess { response ->
                // When the device limit is exceeded, put the current device at the head of the list
                if (deviceOverrun) {
                    // The entry is built locally and not fetched. Its login time is the current
                    // moment, formatted by DateUtil.
                    val myDevice = DeviceListItem()
                    myDevice.setDeviceId(getUserDeviceId())
                    myDevice.setDeviceName(Build.getBRAND())
                    myDevice.setModelName(Build.getMODEL())
                    myDevice.setDeviceNickName(prefs.getString(getNickNameSpKey(), null))
                    myDevice.setLoginTime(DateUtil.formatDateTime(System.currentTimeMillis()))
                    val devices = response.getResult()?.getDevices()?.toMutableList()
                    // Index 0 puts the local device first. For example, a server list [A, B]
                    // reaches the callback as [me, A, B]. If the device list is null, nothing is
                    // added.
                    devices?.add(0,myDevice)
                    response.getResult()?.setDevices(devices)
                }
                callback(response.getResult())
            }.onFailure {
                callback(null)
            }
        }
    }

    override fun getLikenessDevice(callback: (DeviceLikenessListResponse?) -> Unit) {
        CoroutineScope(Dispatchers.Main).launch {
            // Without a signed-in user an empty token is sent rather than skipping the call.
            val accessToken = AccountModuleApi.getInstance().getUser()?.accessToken ?: ""
            val deviceLikenessListRequest =
                    DeviceLikenessListRequest(Build.getBRAND(), Build.getMODEL())
            AccountRpc.getDeviceLikenessList(accessToken, deviceLikenessListRequest).onSuccess { response ->
                callback(response)
            }.onFailure {
                callback(null)
            }
        }
    }

    override fun selectLikenessDevice(
            deviceId: String?,
            deviceNickname: String?
    ): Boolean {
        // Only the nickname is saved, under the model-based key. commit writes synchronously, so
        // the returned Boolean reports whether the write succeeded.
        if (deviceNickname == null) {
            return false
        }
        return prefs.edit()
                .putString(getNickNameSpKey(), deviceNickname)
                .commit()
    }

    override fun offline(deviceId: String, ivToken: String, callback: (Boolean) -> Unit) {
        CoroutineScope(Dispatchers.Main).launch {
            val request = OfflineDeviceRequest().apply {
                this.token = ivToken
                this.deviceId = deviceId
            }
            AccountRpc.offlineDeceive(request).onSuccess { response ->
                callback(response.getResult() ?: false)
            }.onFailure {
                callback(false)
            }
        }
    }

    /**
     * Logs the current id and then starts a session, which may replace that id.
     */
    override fun init() {
        TraceUtil.info(TAG, "deviceId=$deviceId")
        createSession()
    }

    override fun createSession() {
        // Runs on IO. UI work in the overrun branch switches to Main explicitly.
        CoroutineScope(Dispatchers.IO).launch {
            val refreshToken = AccountModuleApi.getInstance().getUser()?.refreshToken ?: ""
            val createSessionRequest = CreateSessionRequest(
                    Build.getBRAND(),
                    Build.getMODEL(),
                    AndroidTools.getTotalInternalSize(),
                    prefs.getString(getNickNameSpKey(), null),
                    refreshToken
            )
            TraceUtil.info(TAG, "launch_yunpan_app $createSessionRequest ,deviceId=$deviceId")
            AccountRpc.createSession("", createSessionRequest).onSuccess { response ->
                if (response.getResult() != true) {
                    TraceUtil.info(TAG, "launch_yunpan_app createSession failure")
                    deviceOverrun = true
                    withContext(Dispatchers.Main) {
                        // The page and toast appear only when an activity is currently active.
                        // deviceOverrun is set either way.
                        AppContext.getInstance()?.currentActiveActivity?.let {
                            MainModuleApi.getInstance()?.openFlutterPage(it, "device_manage_page",
                                    FlutterRoute.DISABLE_BACK_PARAMS, null)
                            CustomToast.showToast(R.string.login_fail_device_manage)
                        }
                    }
                } else {
                    deviceOverrun = false
                    // The id is replaced only when the server returns a non-empty one; otherwise
                    // the earlier id stays in use.
                    if (!response.getDeviceId().isNullOrEmpty()) {
                        setUserDeviceId(response.getDeviceId() ?: "")
                    }
                    TraceUtil.info(TAG, "launch_yunpan_app createSession deviceId=${response.getDeviceId()}")
                    RxBusUtil.send(CreateSessionEvent())
                    // Listeners are notified only after any id update, so they see the new id.
                    PanModuleCacheDataManager.onSessionCreate()
                }
            }.onFailure {
                // Failure is only logged, and deviceOverrun keeps its previous value.
                TraceUtil.error(TAG, "launch_yunpan_app loginIn", it)
            }
        }
    }

    /**
     * Runs in the caller's coroutine context. Every callback path switches to Main first.
     */
    override suspend fun createAliasDevice(alias: String?, callback: (Boolean, String?) -> Unit) {
        val refreshToken = AccountModuleApi.getInstance().getUser()?.refreshToken ?: ""
        val createSessionRequest: CreateSessionRequest = CreateSessionRequest(
                Build.getBRAND(),
                Build.getMODEL(),
                AndroidTools.getTotalInternalSize(),
                alias,
                refreshToken
        )
        TraceUtil.info(TAG, "createAliasDevice $createSessionRequest ,deviceId=$deviceId")
        AccountRpc.createNewDevice(createSessionRequest).onSuccess { response ->
            if (response.getResult() != true) {
                TraceUtil.info(TAG, "createAliasDevice failure")
                withContext(Dispatchers.Main) {
                    callback(false, response.getMessage())
                }
            } else {
                // The nickname and id are stored only when both are non-empty, so a success
                // without them changes nothing locally.
                if (!response.getDeviceId().isNullOrEmpty() && !response.getDeviceNickName().isNullOrEmpty()) {
                    prefs.edit().putString(getNickNameSpKey(), response.getDeviceNickName()).apply()
                    setUserDeviceId(response.getDeviceId() ?: "")
                }
                TraceUtil.info(TAG, "createAliasDevice deviceId=${response.getDeviceId()}")
                withContext(Dispatchers.Main) {
                    callback(true, response.getMessage())
                }
            }
        }.onFailure {
            TraceUtil.error(TAG, "createAliasDevice error", it)
            withContext(Dispatchers.Main) {
                // A failed call passes an empty message, unlike the server-reported message in the
                // branches above.
                callback(false, "")
            }
        }
    }

    override fun checkAliasAndCreateSession() {
        CoroutineScope(Dispatchers.IO).launch {
            // Any stored value, including an empty string, counts as already decided and goes
            // straight to createSession.
            if (prefs.getString(getNickNameSpKey(), null) != null) {
                createSession()
                return@launch
            }
            val accessToken = AccountModuleApi.getInstance().getUser()?.accessToken ?: ""
            val deviceLikenessListRequest =
                    DeviceLikenessListRequest(Build.getBRAND(), Build.getMODEL())
            // getOrNull turns a failed call into null, and the branch below handles null like an
            // empty list.
            val response = AccountRpc.getDeviceLikenessList(accessToken, deviceLikenessListRequest).getOrNull()
            val result = response?.result
            val hasNickName = result?.any{
                !it.getDeviceNickName().isNullOrEmpty()
            }?:false
            // Without a similar named device, store an empty alias and create the session directly
            if (result.isNullOrEmpty() || !hasNickName) {
                TraceUtil.trace(TAG, "deviceLikenessList isNullOrEmpty")
                prefs.edit().putString(getNickNameSpKey(), "").apply()
                createSession()
            } else {
                TraceUtil.trace(TAG, "mergeDeviceId old id=${result[0].getDeviceId()}")
                // createSession is not called on this path; it waits for the user's choice on the
                // page.
                withContext(Dispatchers.Main) {
                    AppContext.getInstance()?.currentActiveActivity?.let {
                        MainModuleApi.getInstance()?.openFlutterPage(it, "device_likeness_page",
                                FlutterRoute.DISABLE_BACK_PARAMS, null)
                    }
                }
            }
        }
    }

    override fun deviceLogout(accessToken: String?) {
        // Nothing is reported back: success shows a toast and logs, and failure only logs.
        CoroutineScope(Dispatchers.IO).launch {
            AccountRpc.deviceLogout(accessToken).onSuccess { response ->
                CustomToast.showToast(R.string.login_out_device)
                TraceUtil.info(TAG, "deviceLogout Success")
            }.onFailure {
                TraceUtil.error(TAG, "deviceLogout", it)
            }
        }
    }

    /**
     * Unlike deviceLogout, this hands the Result to a suspending caller and shows no toast.
     */
    override suspend fun deviceLogoutSync(accessToken: String?): Result<DeviceSessionResponse> = AccountRpc.deviceLogout(accessToken)

    /**
     * Each access calls getUserSp again rather than keeping a reference.
     */
    val prefs: SharedPreferences
        get() = UserSharedPreferences.getUserSp()

    fun getNickNameSpKey(): String {
        // Example: a model of " Pixel 7 Pro " is trimmed and its spaces become underscores, giving
        // "pref_nick_Pixel_7_Pro". Other characters are kept.
        return SP_KEY_NICK_NAME + Build.getMODEL().trim().replace(" ", "_")
    }

    /**
     * These three lifecycle hooks are left empty, so background, foreground and logout events
     * cause no work here.
     */
    override fun onEnterBackground(hasPendingBackgroundTask: Boolean) {

    }

    override fun onEnterForeground(activity: Activity?) {

    }

    override fun onLogout() {

    }
}
