/*
 * Connects the Flutter method channel "channel_app_account" to native account, screen-lock, backup
 * and VIP features. getListener reads the action string from each call and dispatches it through
 * one when-expression. Most branches take the activity FlutterBoost reports as current and answer
 * through the channel Result, wrapped by MethodCallResult. Later replies arrive by three routes:
 * coroutines on the activity's lifecycle scope, login broadcasts caught by receivers that hold the
 * pending Result in a field, and a local broadcast receiver registered at construction for the
 * pattern and fingerprint setting screens. Two RxJava processors sit between calls and side
 * effects: one debounces backup-setting events and one throttles login navigation.
 */
package com.mivano.databox.flutter.biz.handler

import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.text.TextUtils

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.alibaba.fastjson.JSONObject
import com.mivano.common.log.TraceUtil
import com.mivano.common.permission.PermissionRequestHelper
import com.mivano.common.util.FastJsonProxy
import com.mivano.databox.account.auth.UserAuthManager
import com.mivano.databox.account.authentication.AppLaunchUserAuthScreenLockerControl
import com.mivano.databox.account.authentication.AuthenticationMode
import com.mivano.databox.account.authentication.FingerprintSettingActivity
import com.mivano.databox.account.authentication.PatternSettingActivity
import com.mivano.databox.account.authentication.SceneLaunchUserAuthScreenLockerControl
import com.mivano.databox.account.service.AccountRpc
import com.mivano.databox.account.service.idl.user.UserCloudConfig
import com.mivano.databox.account.service.idl.user.UserLockSceneStatus
import com.mivano.databox.account.service.idl.user.UserPatternAuthStatus
import com.mivano.databox.account.user.getUserDeviceManger
import com.mivano.databox.community.subscription.ShareSubscriptionHelper
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.filecore.event.FolderCoverEvent
import com.mivano.databox.filepages.document.DocumentSettings
import com.mivano.databox.flutter.biz.ChannelDataFactory
import com.mivano.databox.flutter.biz.SeedBroadcastReceiver
import com.mivano.databox.flutter.channel.AbsMethodCallHandler
import com.mivano.databox.flutter.channel.MethodCallListener
import com.mivano.databox.flutter.channel.MethodCallResult
import com.mivano.databox.library.AppContext
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.photos.backup.data.AlbumBackupManager
import com.mivano.databox.photos.event.setting.BackupSettingChangedEvent
import com.mivano.databox.photos.privacy.AlbumPrivacyManager
import com.mivano.databox.webview.biz.LogoffWebViewActivity
import com.mivano.databox.webview.jsbridge.BridgeWebHelper
import com.mivano.databox.webview.windvane.PrivacyWVWebViewActivity
import com.mivano.pantransfer.util.BackUpSetting
import com.idlefish.flutterboost.FlutterBoost
import com.taobao.login4android.Login
import com.taobao.login4android.broadcast.LoginAction
import com.taobao.login4android.broadcast.LoginBroadcastHelper

import io.flutter.embedding.android.FlutterActivity
import io.flutter.plugin.common.MethodChannel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.processors.PublishProcessor

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * CheckResult is suppressed because the subscriptions made in init discard the Disposable they
 * return; each subscription lives as long as its processor.
 */
@SuppressLint("CheckResult")
class AccountMethodCallHandler : AbsMethodCallHandler() {

    /**
     * The action names here are matched against the action argument in getListener, so each string
     * must equal what the Flutter caller sends. Any value with no match gets the "action not
     * implemented" reply. The KEY_ constants name call arguments and result map keys.
     */
    companion object {
        const val TAG: String = "AccountMethodCallHandler"

        /**
         * Opens the current user's share card page in a web view.
         */
        const val ACTION_OPEN_PERSONAL_CARD: String = "open_personal_card"

        const val KEY: String = "key"

        /**
         * The three modify-profile actions only trigger a profile reload. The value the caller
         * sends is checked for emptiness and is not stored here.
         */
        const val ACTION_MODIFY_USER_AVATAR: String = "modify_user_avatar"
        const val KEY_AVATAR = "avatar"
        const val ACTION_MODIFY_USER_NICKNAME: String = "modify_user_nickname"
        const val KEY_NICKNAME: String = "nickname"
        const val ACTION_MODIFY_USER_DESCRIPTION: String = "modify_user_description"
        const val KEY_DESCRIPTION: String = "description"
        /**
         * The password and phone-number actions open login flows. They reply later, when a login
         * broadcast reports success.
         */
        const val ACTION_MODIFY_PASSWORD: String = "modify_password"
        const val ACTION_MODIFY_PHONE_NUMBER: String = "modify_phonenum"
        const val KEY_ID: String = "id"
        const val KEY_ANCHOR: String = "anchor"

        const val ACTION_GET_ALBUM_DRIVE_ID: String = "get_album_drive_id"

        const val ACTION_GET_LOCAL_AUTH_STATUS: String = "getLocalAuthStatus"
        const val ACTION_UPDATE_LOCK_SCENE_STATUS: String = "updateLockSceneStatus"
        const val ACTION_UPDATE_PATTERN_AUTH_STATUS: String = "updatePatternAuthStatus"
        const val ACTION_UPDATE_PATTERN_PASSCODE: String = "updatePatternPasscode"
        const val ACTION_UPDATE_TOUCH_ID_AUTH_STATUS: String = "updateTouchIDAuthStatus"

        const val ACTION_OPEN_SYSTEM_PERMISSION_MANAGEMENT: String = "open_system_permission_management"

        const val ACTION_CLEAR_REDDOT: String = "clear_reddot"

        /**
         * 获取用户信息
         */
        const val ACTION_GET_ACCOUNT_INFO: String = "getaccountinfo"

        /**
         * 用户登出
         */
        const val ACTION_LOGOUT: String = "logout"

        /**
         * 注销账号
         */
        const val ACTION_LOGOFF: String = "close_account"

        /**
         * 注销账号
         */
        const val ACTION_LOGOFF_FLOW: String = "close_account_flow"

        /**
         * 获取个人权益状态
         */
        const val ACTION_GET_VIP_STATUS: String = "get_vip_status"

        /**
         * 获取用户牛云远端设置
         */
        const val ACTION_GET_REMOTE_USER_CONFIG: String = "get_remote_user_config"

        /**
         * 修改用户牛云远端设置
         */
        const val ACTION_UPDATE_REMOTE_USER_CONFIG: String = "update_remote_user_config"
        /**
         * Names the argument that carries the new config for update_remote_user_config. It must
         * arrive as a map, which the branch converts to UserCloudConfig.
         */
        const val KEY_REQUEST_JSON: String = "requestJson"

        /**
         * get_remote_user_config puts the JSON form of the fetched config under this key. The
         * branches write the literal "success", which equals KEY_SUCCESS.
         */
        const val KEY_RESULT: String = "result"
        const val KEY_SUCCESS: String = "success"

        /**
         * 配置自动备份策略
         */
        const val ACTION_CHANGE_BACKUP_CONFIG: String = "change_backup_config"

        /**
         * 检测备份权限是否开启
         */
        const val ACTION_CHECK_BACKUP_PREPARED: String = "check_backup_prepared"

        /**
         * 设置相册首页隐私模式
         */
        const val ACTION_CHANGE_ALBUM_PRIVACY_CONFIG: String = "change_album_privacy_config"

        /**
         * 显示/隐藏隐藏文件夹
         */
        const val ACTION_CHANGE_ALBUM_DISPLAY_CONFIG: String = "change_album_display_config"

        /**
         * 文档封面设置
         */
        const val ACTION_CHANGE_FOLDER_COVER_CONFIG: String = "change_folder_cover_config"

        /**
         * vip 相关，获取用户当前vip
         */
        const val ACTION_GET_CURRENT_VIP_INFO: String = "getCurrentVIPInfo"

        /**
         * vip 相关，跳转 vip 中心
         */
        const val ACTION_OPEN_VIP_CENTER: String = "openVIPCenter"

        /**
         * 刷新设备会话
         */
        const val ACTION_REFRESH_SESSION: String = "refreshSession"

        /**
         * 创建别名设备
         */
        const val ACTION_CREATE_ALIAS_DEVICE: String = "createAliasDevice"

    }

    /**
     * Carries backup-setting events from change_backup_config to RxBusUtil. It is debounced in
     * init, so a burst of changes yields one event.
     */
    val changeBackupConfigProcessor: PublishProcessor<BackupSettingChangedEvent> = PublishProcessor.create()
    /**
     * Pending reply for modify_phonenum, which the phone-number login receiver answers and then
     * clears. A new call overwrites it, so only the latest caller gets the success reply.
     */
    var modifyPhoneNumberResult: MethodChannel.Result? = null
    /**
     * Pending reply for modify_password, with the same overwrite and clear rules as
     * modifyPhoneNumberResult.
     */
    var modifyPasswordResult: MethodChannel.Result? = null
    /**
     * Scene names for Login.navByScene. It is throttled in init, so repeated requests within two
     * seconds open only one login screen.
     */
    val modifyInfoProcessor: PublishProcessor<String> = PublishProcessor.create()

    /**
     * Handles the local broadcasts from the pattern and fingerprint setting screens. It answers
     * whichever Result the receiver holds in its result property. The pattern and fingerprint
     * branches call update with their Result and a task id before they launch those screens.
     */
    val seedBroadcastReceiver: SeedBroadcastReceiver = object : SeedBroadcastReceiver() {
        override fun onReceiveSuccess(context: Context?, intent: Intent) {
            val action = intent.action
            TraceUtil.trace("[AccountMethodCallHandler]onReceiver: receiver_action:", action)
            when (action) {
                "com.alibaba.yunpan.pattern_setting", "com.alibaba.yunpan.fingerprint_setting" -> {
                    // A missing "intent_success" extra counts as failure, so the caller then sees
                    // success false.
                    val success = intent.getBooleanExtra("intent_success", false)
                    // If the receiver holds no Result, the broadcast is dropped and nothing is
                    // sent.
                    result?.let {
                        val dataMap = hashMapOf<String, Any>()
                        dataMap["success"] = success
                        it.success(MethodCallResult.data(dataMap))
                    }
                }
            }
        }
    }

    init {
        // debounce emits only the last event after two quiet seconds. For example, events at 0 s,
        // 1 s and 1.5 s give a single send of the 1.5 s event at about 3.5 s. Null events are
        // skipped.
        changeBackupConfigProcessor.debounce(2, TimeUnit.SECONDS).subscribe { t ->
            if (t == null) {
                return@subscribe
            }
            RxBusUtil.send(t)
        }
        // throttleFirst passes the first scene and drops any other that arrives in the next two
        // seconds. For example, changePassword at 0 s and again at 1.2 s opens one screen.
        // Navigation runs on the main thread, using whichever activity is current when the value
        // arrives.
        modifyInfoProcessor.throttleFirst(2, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { t ->
                Login.navByScene(FlutterBoost.instance().currentActivity(), t)
            }
        // Both setting-screen actions share the one receiver.
        val intentFilter = IntentFilter().apply {
            addAction("com.alibaba.yunpan.pattern_setting")
            addAction("com.alibaba.yunpan.fingerprint_setting")
        }
        // Registration uses the application context, so it does not depend on the life of any
        // activity.
        LocalBroadcastManager.getInstance(AppContext.get()).registerReceiver(seedBroadcastReceiver, intentFilter)
    }

    /**
     * Each receiver is created on the first matching call and registered once, with that call's
     * activity. Later calls reuse it and only replace the pending Result.
     */
    var modifyPasswordBroadcastReceiver: BroadcastReceiver? = null
    var modifyPhoneNumberBroadcastReceiver: BroadcastReceiver? = null

    /**
     * Name of the channel this handler answers on; the Flutter side must use the same string.
     */
    override fun getMethod(): String {
        return "channel_app_account"
    }

    /**
     * Each call is answered at most once on most paths. Some branches return early without any
     * reply when a required activity, lifecycle owner or argument is missing.
     */
    override fun getListener(): MethodCallListener {
        return MethodCallListener { call, result ->
            val activity: Activity? = FlutterBoost.instance().currentActivity()
            var lifecycleOwner: LifecycleOwner? = null
            // lifecycleScope is available only when the activity is a LifecycleOwner. The
            // remote-config and album-privacy branches do nothing when lifecycleOwner is null.
            if (activity is LifecycleOwner) {
                lifecycleOwner = activity
            }
            TraceUtil.trace("DTFlutter", "call: $call ,data: $result")
            // A null action is served the same as getaccountinfo, so a call with no action
            // argument still returns account info.
            when (call.argument<String>(ARG_KEY_ACTION)) {
                null, ACTION_GET_ACCOUNT_INFO -> {
                    val accountApi = AccountModuleApi.getInstance()
                    // The data is built from the login flag and the user as they read at this
                    // moment.
                    val data: Map<String, Any?> = ChannelDataFactory.accountInfo(accountApi.isLogin(), accountApi.getUser())
                    TraceUtil.trace("DTFlutter", "data: $data")
                    result.success(MethodCallResult.data(data))
                }
                // Logout and close_account take the same path. The current activity is passed as
                // it is, even when it is null.
                ACTION_LOGOUT, ACTION_LOGOFF -> {
                    AccountModuleApi.getInstance().logout(FlutterBoost.instance().currentActivity())
                }
                ACTION_LOGOFF_FLOW -> {
                    // Without a url the call ends with no reply. With a url, the log-off page
                    // opens and an empty data map is sent at once, without waiting for the page to
                    // finish.
                    val url = call.argument<String>("url") ?: return@MethodCallListener
                    val activity = FlutterBoost.instance().currentActivity()
                    LogoffWebViewActivity.launch(activity, url)
                    result.success(MethodCallResult.data(hashMapOf<String, Any>()))
                }
                ACTION_GET_REMOTE_USER_CONFIG -> {
                    if (lifecycleOwner == null) {
                        return@MethodCallListener
                    }
                    // The fetch runs in the activity's lifecycleScope. If the activity is
                    // destroyed before the fetch completes, the coroutine is cancelled and no
                    // reply is sent.
                    lifecycleOwner.lifecycleScope.launch {
                        // On success, FastJsonProxy converts the config object and it goes under
                        // "result" with success true. On failure only success false is sent, and
                        // the error is not passed on.
                        AccountModuleApi.getInstance().getUserCloudConfig().onSuccess {
                            val dataMap = hashMapOf<String, Any?>()
                            dataMap["success"] = true
                            dataMap[KEY_RESULT] = FastJsonProxy.toJSON(it)
                            result.success(MethodCallResult.data(dataMap))
                        }
                        .onFailure { e ->
                            val dataMap = hashMapOf<String, Any>()
                            dataMap["success"] = false
                            result.success(MethodCallResult.data(dataMap))
                        }
                    }
                }
                ACTION_UPDATE_REMOTE_USER_CONFIG -> {
                    // a wrongly typed argument is treated like a missing one
                    val requestMap = (try {
                        call.argument<Any>(KEY_REQUEST_JSON)
                    } catch (e: ClassCastException) {
                        null
                    }) as? Map<String, Any?> ?: return@MethodCallListener
                    // This try covers the map-to-object conversion and the launch call only. Code
                    // that runs later inside the launched coroutine is outside this catch.
                    try {
                        val userCloudConfig: UserCloudConfig? =
                            JSONObject(requestMap).toJavaObject(UserCloudConfig::class.java)
                        // When the conversion yields null, the branch replies with failure and
                        // makes no server call.
                        if (userCloudConfig == null) {
                            val failureDataMap = hashMapOf<String, Any>()
                            failureDataMap["success"] = false
                            result.success(MethodCallResult.data(failureDataMap))
                            return@MethodCallListener
                        }
                        // The update is launched only when the current activity is a
                        // LifecycleOwner.
                        lifecycleOwner?.lifecycleScope?.launch {
                            AccountRpc.updateUserConfig(userCloudConfig).onSuccess {
                                // After the server accepts the update, a non-null
                                // personalRecommendation is copied into AccountModuleApi so local
                                // state matches. A null value leaves the local setting as it was.
                                userCloudConfig.personalRecommendation?.let { pr ->
                                    AccountModuleApi.getInstance().setPersonalRecommendation(pr)
                                }
                                val dataMap = hashMapOf<String, Any?>()
                                dataMap["success"] = true
                                result.success(MethodCallResult.data(dataMap))
                            }
                            .onFailure {
                                val dataMap = hashMapOf<String, Any?>()
                                dataMap["success"] = false
                                result.success(MethodCallResult.data(dataMap))
                            }
                        }
                    } catch (e: Exception) {
                        TraceUtil.error(TAG, ACTION_UPDATE_REMOTE_USER_CONFIG, e)
                        result.success(MethodCallResult.data(mapOf("success" to false)))
                    }
                }
                ACTION_GET_VIP_STATUS -> {
                    val dataMap = hashMapOf<String, Any?>()
                    val accountApi = AccountModuleApi.getInstance()
                    // SVIP is tested first, so a user for whom both checks are true reports
                    // "svip". When neither check is true, the status is "none".
                    val s = when {
                        accountApi.isUserIdentitySVip() -> {
                            "svip"
                        }
                        accountApi.isUserIdentityVip() -> {
                            "vip"
                        }
                        else -> {
                            "none"
                        }
                    }
                    dataMap["status"] = s
                    result.success(MethodCallResult.data(dataMap))
                }
                // 以下为修改个人资料的接口
                ACTION_MODIFY_USER_AVATAR -> {
                    val avatar = call.argument<String>(KEY_AVATAR)
                    // TextUtils.isEmpty treats null as empty, so a missing or blank avatar causes
                    // no refresh. A non-empty one only triggers refreshUserInfo to reload the
                    // profile.
                    if (!TextUtils.isEmpty(avatar)) {
                        AccountModuleApi.getInstance().refreshUserInfo()
                    }
                }
                ACTION_MODIFY_USER_NICKNAME -> {
                    val nickname = call.argument<String>(KEY_NICKNAME)
                    // Same rule as the avatar branch: only a non-empty nickname triggers the
                    // reload.
                    if (!TextUtils.isEmpty(nickname)) {
                        AccountModuleApi.getInstance().refreshUserInfo()
                    }
                }
                ACTION_MODIFY_USER_DESCRIPTION -> {
                    val description = call.argument<String>(KEY_DESCRIPTION)
                    // Same rule again: only a non-empty description triggers the reload.
                    if (!TextUtils.isEmpty(description)) {
                        AccountModuleApi.getInstance().refreshUserInfo()
                    }
                }
                ACTION_MODIFY_PASSWORD -> {
                    val activity = FlutterBoost.instance().currentActivity()
                    if (activity == null) {
                        return@MethodCallListener
                    }
                    // The Result is stored before the receiver is created, so the first success
                    // broadcast can already find it.
                    modifyPasswordResult = result
                    if (modifyPasswordBroadcastReceiver == null) {
                        modifyPasswordBroadcastReceiver = object : BroadcastReceiver() {
                            override fun onReceive(context: Context?, intent: Intent?) {
                                val action = intent?.action ?: return
                                // Only a password-change success answers the call; other login
                                // actions are ignored. The Result is cleared after the reply, so a
                                // second broadcast cannot answer the same call twice.
                                if (LoginAction.valueOf(action) == LoginAction.NOTIFY_CHANGE_PASSWORD_SUCCESS) {
                                    if (modifyPasswordResult == null) {
                                        return
                                    }
                                    val dataMap = hashMapOf<String, Any?>()
                                    dataMap["success"] = true
                                    modifyPasswordResult?.success(MethodCallResult.data(dataMap))
                                    modifyPasswordResult = null
                                }
                            }
                        }
                        LoginBroadcastHelper.registerLoginReceiver(activity, modifyPasswordBroadcastReceiver)
                    }
                    // The scene goes through the throttled processor, so the login screen opens on
                    // the main thread and at most once every two seconds.
                    modifyInfoProcessor.onNext("changePassword")
                }
                ACTION_MODIFY_PHONE_NUMBER -> {
                    val activity = FlutterBoost.instance().currentActivity()
                    if (activity == null) {
                        return@MethodCallListener
                    }
                    // Stored before the receiver exists, as in the password branch.
                    modifyPhoneNumberResult = result
                    if (modifyPhoneNumberBroadcastReceiver == null) {
                        modifyPhoneNumberBroadcastReceiver = object : BroadcastReceiver() {
                            override fun onReceive(context: Context?, intent: Intent?) {
                                val action = intent?.action ?: return
                                val loginAction = LoginAction.valueOf(action)
                                // Both changing and binding a mobile number count as success for
                                // this call.
                                if (loginAction == LoginAction.NOTIFY_CHANGE_MOBILE_SUCCESS
                                    || loginAction == LoginAction.NOTIFY_BIND_MOBILE_SUCCESS) {
                                    if (modifyPhoneNumberResult == null) {
                                        return
                                    }
                                    val dataMap = hashMapOf<String, Any?>()
                                    dataMap["success"] = true
                                    modifyPhoneNumberResult?.success(MethodCallResult.data(dataMap))
                                    modifyPhoneNumberResult = null
                                }
                            }
                        }
                        LoginBroadcastHelper.registerLoginReceiver(activity, modifyPhoneNumberBroadcastReceiver)
                    }
                    // Unlike the password flow, this navigation is direct and not throttled, and
                    // it uses the activity read at call time.
                    Login.navByScene(activity, "changeMobile")
                }
                ACTION_GET_ALBUM_DRIVE_ID -> {
                    val dataMap: Map<String, Any> = ChannelDataFactory.albumDriveId(
                        AlbumBackupManager.getInstance().driveId
                    )
                    result.success(MethodCallResult.data(dataMap))
                }
                ACTION_CHANGE_BACKUP_CONFIG -> {
                    // Nothing happens when there is no current activity. Otherwise the event is
                    // built from the activity and enters the debounced processor, so RxBusUtil
                    // gets it at least two seconds later.
                    FlutterBoost.instance().currentActivity()?.let {
                        val backupSettingChangedEvent = BackupSettingChangedEvent.Factory.build(it)
                        changeBackupConfigProcessor.onNext(backupSettingChangedEvent)
                    }
                }
                ACTION_CHANGE_ALBUM_PRIVACY_CONFIG -> {
                    if (lifecycleOwner != null) {
                        // A missing key ends the call with no reply. The settings fetch for that
                        // key runs on the activity's lifecycle scope.
                        val key = call.argument<String>(KEY) ?: return@MethodCallListener
                        AlbumPrivacyManager.fetchSettings(lifecycleOwner.lifecycleScope, key)
                    }
                }
                ACTION_CHECK_BACKUP_PREPARED -> {
                    val activity = FlutterBoost.instance().currentActivity() ?: return@MethodCallListener
                    // When backup is already prepared, the reply goes out at once with true and no
                    // permission prompt is shown.
                    val prepared = BackUpSetting.prepared(activity)
                    if (prepared) {
                        // 具备存储权限
                        result.success(MethodCallResult.data(ChannelDataFactory.backUpPrepared(prepared)))
                    } else {
                        // 发起权限申请
                        PermissionRequestHelper.requestStoragePermission(activity) { _, _, grantResult ->
                            if (grantResult == PackageManager.PERMISSION_GRANTED) {
                                // A grant alone is not taken as prepared. BackUpSetting.prepared
                                // is checked again on the same activity, and the reply carries
                                // that fresh result.
                                result.success(
                                    MethodCallResult.data(
                                        ChannelDataFactory.backUpPrepared(
                                            BackUpSetting.prepared(
                                                activity
                                            )
                                        )
                                    )
                                )
                            } else {
                                // A denied or dismissed request replies prepared false.
                                result.success(MethodCallResult.data(ChannelDataFactory.backUpPrepared(false)))
                            }
                        }
                    }
                }
                ACTION_GET_LOCAL_AUTH_STATUS -> {
                    // The five flags are passed in a fixed order: the app_launch_scene check, the
                    // backup_tab_launch_scene check, the pattern manager's hasScreenLocker, and
                    // the fingerprint manager's enableLocker and hasScreenLocker.
                    // ChannelDataFactory maps them to result keys.
                    val dataMap: Map<String, Any?> = ChannelDataFactory.localAuthStatus(
                        UserAuthManager.enableScreenLockerByScene("app_launch_scene"),
                        UserAuthManager.enableScreenLockerByScene("backup_tab_launch_scene"),
                        UserAuthManager.getUserAuthPatternManager().hasScreenLocker(),
                        UserAuthManager.getUserAuthFingerprintManager().enableLocker(),
                        UserAuthManager.getUserAuthFingerprintManager().hasScreenLocker()
                    )
                    result.success(MethodCallResult.data(dataMap))
                }
                ACTION_UPDATE_LOCK_SCENE_STATUS -> {
                    // The value argument must be a map. A wrong type or a missing value ends the
                    // call with no reply, as in the other map-argument branches.
                    val valueMap = (try {
                        call.argument<Any>(KEY_VALUE)
                    } catch (e: ClassCastException) {
                        null
                    }) as? Map<String, Any?> ?: return@MethodCallListener
                    try {
                        val userLockSceneStatus: UserLockSceneStatus? =
                            JSONObject(valueMap).toJavaObject(UserLockSceneStatus::class.java)
                        val scene = userLockSceneStatus?.scene
                        val value = userLockSceneStatus?.value
                        // Scene and value are both required. If either is missing, the reply is
                        // success false before any lock state changes.
                        if (userLockSceneStatus == null || scene == null || value == null) {
                            val failureDataMap = hashMapOf<String, Any>()
                            failureDataMap["success"] = false
                            result.success(MethodCallResult.data(failureDataMap))
                            return@MethodCallListener
                        }
                        // Scene "app" updates both the stored app-launch setting and the app lock
                        // control. "private" does the same for backup_tab_launch_scene. Any other
                        // scene changes nothing and still reaches the success reply below.
                        when (scene) {
                            "app" -> {
                                UserAuthManager.getUserAuthSceneManager().updateAppLaunchUserAuth(value)
                                AppLaunchUserAuthScreenLockerControl.updateAppLockStatus(value)
                            }
                            "private" -> {
                                UserAuthManager.getUserAuthSceneManager().updateBackupTabLaunchUserAuth(value)
                                SceneLaunchUserAuthScreenLockerControl.updateSceneLockStatus(
                                    "backup_tab_launch_scene", value)
                            }
                            else -> {

                            }
                        }
                        result.success(MethodCallResult.data(mapOf("success" to true)))
                    } catch (e: Exception) {
                        TraceUtil.error(TAG, "update_lock_scene_status", e)
                        result.success(MethodCallResult.data(mapOf("success" to false)))
                    }
                }
                ACTION_UPDATE_PATTERN_AUTH_STATUS -> {
                    // The activity is checked first because both setting screens need it to
                    // launch.
                    val activity = FlutterBoost.instance().currentActivity() ?: return@MethodCallListener
                    val valueMap = (try {
                        call.argument<Any>(KEY_VALUE)
                    } catch (e: ClassCastException) {
                        null
                    }) as? Map<String, Any?> ?: return@MethodCallListener
                    try {
                        val userPatternAuthStatus: UserPatternAuthStatus? =
                            JSONObject(valueMap).toJavaObject(UserPatternAuthStatus::class.java)
                        val value = userPatternAuthStatus?.value
                        val needConfirmClose = userPatternAuthStatus?.needConfirmClose
                        // value says whether the pattern lock should end up on. needConfirmClose
                        // says whether turning it off must go through the pattern screen. Both
                        // must be present, or the reply is success false.
                        if (userPatternAuthStatus == null || value == null || needConfirmClose == null) {
                            val failureDataMap = hashMapOf<String, Any>()
                            failureDataMap["success"] = false
                            result.success(MethodCallResult.data(failureDataMap))
                            return@MethodCallListener
                        }
                        // The current time in milliseconds serves as a task id. The same id goes
                        // to seedBroadcastReceiver and to the launched screen.
                        val taskId = System.currentTimeMillis()
                        seedBroadcastReceiver.update(taskId, result)
                        // There are three cases. value false with needConfirmClose false clears
                        // the lock at once and replies true. value true opens the pattern screen
                        // in SETTING mode. value false with needConfirmClose true opens it in
                        // CLOSE mode. In both screen cases the reply comes later through
                        // seedBroadcastReceiver.
                        if (!needConfirmClose && !value) {
                            UserAuthManager.getUserAuthPatternManager().clearScreenLocker()
                            result.success(MethodCallResult.data(mapOf("success" to true)))
                        } else {
                            if (value) {
                                PatternSettingActivity.launch(activity, AuthenticationMode.SETTING, taskId, 10115)
                            } else {
                                PatternSettingActivity.launch(activity, AuthenticationMode.CLOSE, taskId, 10115)
                            }
                        }
                    } catch (e: Exception) {
                        TraceUtil.error(TAG, "update_pattern_auth_status", e)
                        result.success(MethodCallResult.data(mapOf("success" to false)))
                    }
                }
                ACTION_UPDATE_PATTERN_PASSCODE -> {
                    val activity = FlutterBoost.instance().currentActivity() ?: return@MethodCallListener
                    // Always opens SETTING mode, whatever lock exists. The reply comes through the
                    // screen's broadcast to seedBroadcastReceiver.
                    val taskId = System.currentTimeMillis()
                    seedBroadcastReceiver.update(taskId, result)
                    PatternSettingActivity.launch(activity, AuthenticationMode.SETTING, taskId, 10115)
                }
                ACTION_UPDATE_TOUCH_ID_AUTH_STATUS -> {
                    val activity = FlutterBoost.instance().currentActivity()
                    if (activity == null || activity is FragmentActivity) {
                        return@MethodCallListener
                    }
                    val value = call.argument<Boolean>(KEY_VALUE)
                    val taskId = System.currentTimeMillis()
                    seedBroadcastReceiver.update(taskId, result)
                    // Only an explicit true opens the fingerprint screen in SETTING mode. false or
                    // a missing value opens it in CLOSE mode. Either way, the reply comes through
                    // seedBroadcastReceiver.
                    if (value == true) {
                        FingerprintSettingActivity.launch(activity, AuthenticationMode.SETTING, taskId, 10116)
                    } else {
                        FingerprintSettingActivity.launch(activity, AuthenticationMode.CLOSE, taskId, 10116)
                    }
                }
                ACTION_OPEN_SYSTEM_PERMISSION_MANAGEMENT -> {
                    val activity = FlutterBoost.instance().currentActivity() ?: return@MethodCallListener
                    PrivacyWVWebViewActivity.launch(activity)
                }
                ACTION_CHANGE_FOLDER_COVER_CONFIG -> {
                    // A missing value is saved as false. The reply is a message rather than a data
                    // map, and it is sent before FolderCoverEvent is posted.
                    val open = call.argument<Boolean>(KEY_VALUE)
                    DocumentSettings.saveDocumentFolderCoverShowContent(open ?: false)
                    result.success(MethodCallResult.message("success"))
                    RxBusUtil.send(FolderCoverEvent())
                }
                ACTION_GET_CURRENT_VIP_INFO -> {
                    // Reads the LiveData's current value without observing it. Before any VIP info
                    // has loaded the value is null, so identity falls back to an empty string
                    // while success stays true.
                    val userVipInfo = AccountModuleApi.getInstance().userVipLiveData().value
                    val identity = userVipInfo?.identity ?: ""
                    result.success(MethodCallResult.data(mapOf("success" to true, "identity" to identity)))
                }
                ACTION_OPEN_VIP_CENTER -> {
                    val activity = FlutterBoost.instance().currentActivity() ?: return@MethodCallListener
                    // from and showPageMode are passed through as given and may be null. The
                    // success reply is sent once the launch call returns, not when the page
                    // closes.
                    BridgeWebHelper.launchBusinessPage(
                        activity,
                        call.argument("from"),
                        "AccountMethodCallHandler",
                        call.argument("showPageMode")
                    )
                    result.success(MethodCallResult.data(mapOf("success" to true)))
                }
                ACTION_REFRESH_SESSION -> {
                    val activity = FlutterBoost.instance().currentActivity() ?: return@MethodCallListener
                    // success true is sent right after createSession returns; this branch checks
                    // no outcome from it.
                    getUserDeviceManger(activity).createSession()
                    result.success(MethodCallResult.data(mapOf("success" to true)))
                }
                ACTION_CREATE_ALIAS_DEVICE -> {
                    val activity = FlutterBoost.instance().currentActivity() ?: return@MethodCallListener
                    // alias may be null and is passed through as it is.
                    val alias = call.argument<String>("alias")
                    // The coroutine scope comes from coroutineScope() below. The reply is sent
                    // from the createAliasDevice callback, with a null message turned into an
                    // empty string.
                    activity.coroutineScope().launch {
                        getUserDeviceManger(activity)
                            .createAliasDevice(alias) { success, message ->
                                result.success(
                                    MethodCallResult.data(
                                        mapOf(
                                            "success" to success, "message" to (message
                                                ?: "")
                                        )
                                    )
                                )
                            }
                    }
                }
                ACTION_OPEN_PERSONAL_CARD -> {
                    val activity = FlutterBoost.instance().currentActivity() ?: return@MethodCallListener
                    // The card URL is built from the current user id and opened through
                    // BridgeWebHelper on the current activity.
                    val url = ShareSubscriptionHelper.getUserShareCardUrl(
                        AccountModuleApi.getInstance().getUserId()
                    )
                    BridgeWebHelper.launchUrl(activity, url)
                }
                else -> {
                    // Unknown actions still get a reply, a message rather than data, so the caller
                    // is not left waiting.
                    result.success(MethodCallResult.message("action not implemented"))
                    return@MethodCallListener
                }
            }
        }
    }

    /**
     * FragmentActivity and FlutterActivity give their lifecycleScope, which is cancelled when the
     * activity is destroyed. Any other activity falls back to GlobalScope, whose work is not tied
     * to the activity and can finish after the activity is gone.
     */
    fun Activity.coroutineScope(): CoroutineScope {
        return when (val activity = this) {
            is FragmentActivity -> {
                activity.lifecycleScope
            }
            is FlutterActivity -> {
                activity.lifecycleScope
            }
            else -> GlobalScope
        }
    }
}
