/*
 * Answers method calls arriving on the Flutter channel named channel_app_info by reading an action
 * name from the call's arguments and running the matching Android-side work in handleAction. Most
 * branches reply at once through MethodChannel.Result with a MethodCallResult.data map. Others
 * reply later: from device-manager callbacks, a cache-clearing listener, a JS bridge callback, an
 * IO coroutine, or a local broadcast. One inner receiver is registered with LocalBroadcastManager
 * when the handler is built. The offline-device, real-person verification and log-upload branches
 * pass it their Result through update. Its onReceiveSuccess then answers those Flutter calls when
 * the launched screens or the upload broadcast their outcome.
 */
package com.mivano.databox.flutter.biz.handler

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.alibaba.doraemon.Doraemon
import com.alibaba.doraemon.cache.Cache
import com.mivano.common.config.orange.OrangeCenter
import com.mivano.common.develop.DevEnvManager
import com.mivano.common.log.TraceUtil
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.AppInfoUtil
import com.mivano.common.util.FastJsonProxy
import com.mivano.common.util.IntentUtil
import com.mivano.databox.R
import com.mivano.databox.account.login.iv.IVType
import com.mivano.databox.account.user.getUserDeviceManger
import com.mivano.databox.account.verify.IVVerifyActivity
import com.mivano.databox.account.verify.RpVerifyActivity
import com.mivano.databox.develop.uploadtrace.UploadTraceUtil
import com.mivano.databox.downloadcache.DownloadPathUtil
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.exchanger.moduleinterface.WebViewModuleApi
import com.mivano.databox.exchanger.moduleinterface.transfer.TaskCommonListener
import com.mivano.databox.filecore.album.AlbumSourceType
import com.mivano.databox.flutter.biz.ChannelDataFactory
import com.mivano.databox.flutter.biz.SeedBroadcastReceiver
import com.mivano.databox.flutter.channel.AbsMethodCallHandler
import com.mivano.databox.flutter.channel.MethodCallListener
import com.mivano.databox.flutter.channel.MethodCallResult
import com.mivano.databox.jsbridge.BridgeHandlerStore
import com.mivano.databox.launcher.splash.PrivacyPolicyRevokeDialogFragment
import com.mivano.databox.library.AppContext
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.photos.backup.AlbumBackupFolderActivity
import com.mivano.databox.photos.data.AlbumDataSourceManager
import com.mivano.databox.photos.fileimages.FileDriveImagesActivity
import com.mivano.databox.versionupdate.Updater
import com.mivano.databox.webview.jsbridge.execFunction
import com.mivano.databox.welfare.AbsVipActivity
import com.mivano.pantransfer.TaskManager
import com.idlefish.flutterboost.FlutterBoost
import io.flutter.embedding.android.FlutterActivity
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.lang.System.currentTimeMillis
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 在 flutterBoost channel 上，处理 flutter 端到 android 端的方法调用
 */
class AppInfoMethodCallHandler : AbsMethodCallHandler() {

    /**
     * The ACTION_ strings are matched against the action argument in handleAction. The KEY_ and
     * VALUE_ constants are argument names or reply map keys and values that the Flutter side must
     * use verbatim.
     */
    companion object {

        //获取aion业务模块配置信息
        const val ACTION_GET_AION_BUNDLE_BY_BIZ_NAME = "getAionBundleByBizName"

        //获取已注册的设备列表
        const val ACTION_GET_ALL_DEVICE_INFO = "getAllDeviceInfos"

        //当前设备信息
        const val ACTION_GET_CURRENT_DEVICE_ID = "getCurrentDeviceID"

        //获取相似设备列表
        const val ACTION_GET_LIKENESS_DEVICE = "getLikenessDevice"

        //下线设备
        const val ACTION_OFFLINE_DEVICE = "offlineDevice"

        //选择设备并返回结果
        const val ACTION_SELECT_LIKENESS_DEVICE = "selectLikenessDevice"

        //实人认证
        const val ACTION_START_RP_VERIFY = "start_rpverify"

        // flutter层get接口。
        const val ACTION_GET_CACHE_INFO = "get_cache_info"
        // 获取文件未完成slice过期时间
        const val ACTION_GET_EXPIRE_TIME = "getExpireTime"
        // 清除下载缓存
        const val ACTION_CLEAN_DOWNLOAD = "clean_download"
        // 清除l2 cache
        const val ACTION_CLEAN_CACHE = "clean_cache"
        /**
         * hide_loading and show_loading do no work on this side; both only acknowledge with
         * success true.
         */
        const val ACTION_HIDE_LOADING = "hide_loading"
        /**
         * callJsApi forwards a named API and its argument map to the JS bridge handlers and relays
         * their response.
         */
        const val ACTION_CALL_JS_API = "callJsApi"
        // 隐藏文件默认跳转
        const val ACTION_NAVIGATE_TO_INVISIBLE_ALBUM = "navigate_to_invisible_album"

        /**
         * These actions have no argument contract beyond the ones read in their branches below.
         */
        const val ACTION_FLUTTER_LOG = "flutter_log"
        const val ACTION_GET_APP_VERSION = "get_app_version"
        const val ACTION_CHECK_APP_VERSION = "check_app_version"
        const val ACTION_RATE_APP = "rate_app"
        const val ACTION_GET_ENVIRONMENT = "get_environment"
        const val ACTION_CHOOSE_BACKUP_ALBUM = "choose_backup_album"
        const val ACTION_SHOW_TOAST = "show_toast"
        const val ACTION_SHOW_LOADING = "show_loading"
        const val ACTION_GET_UTDID = "get_utdid"
        const val ACTION_UPLOAD_LOGGER = "upload_logger"

        /**
         * changelog opens a configured address in a bridge web view. The KEY_ names below are the
         * argument names read by user_track, and rate_app also reads KEY_PAGE_NAME and
         * KEY_PAGE_SPM.
         */
        const val ACTION_CHANGE_LOG = "changelog"
        const val ACTION_USER_TRACK = "user_track"
        const val KEY_TRACK_TYPE = "track_type"
        const val KEY_PAGE_NAME = "page_name"
        const val KEY_PAGE_SPM = "page_spm"
        const val KEY_EVENT_NAME = "event_name"
        const val KEY_EVENT_PARAMS = "event_paras"

        /**
         * 获取云相册备份(去重)照片数量及容量：ALL(排除已备份，Only Local)
         * result:
         *      {
         *       "count": 123456, //个数，Int
         *       "sizeInBytes": 123456 //容量，总字节，Long
         *      }
         */
        const val ACTION_GET_BACKUP_PHOTO_COUNT = "getBackedUpPhotoCount"

        /**
         * Shows the privacy-policy revoke dialog on the current activity; no reply is built for
         * it.
         */
        const val ACTION_REVOKE_PRIVACY_POLICY = "revoke_privacy_policy"

        /**
         * 获得简易应用版本号
         */
        const val ACTION_GET_ABSTRACTS_APP_VERSION = "get_abstracts_app_version"

        /**
         * Expects a phoneNumber argument and replies with a success flag.
         */
        const val ACTION_MAKE_PHONE_CALL = "make_phone_call"
        /**
         * 获得服务端配置
         *input:
         *      {
         *          "property_name": "draw_album_list",
         *          ......
         *      }
         *result:
         *      {
         *          "success": true,
         *          "draw_album_list": "..."
         *      }
         */
        const val ACTION_ORANGE_COMMON_CONFIG = "orange_common_config"

        //环境 key
        const val KEY_ENVIRONMENT = "environment"
        //环境 value
        const val VALUE_ENVIRONMENT_PRE = 2
        /**
         * get_environment answers under KEY_ENVIRONMENT with VALUE_ENVIRONMENT_PRE when
         * DevEnvManager reports pre-release, otherwise with VALUE_ENVIRONMENT_RELEASE.
         */
        const val VALUE_ENVIRONMENT_RELEASE = 3

        /**
         * Argument names read by show_toast; the subtitle may be absent.
         */
        const val KEY_TOAST = "toast"
        const val KEY_TOAST_SUBTITLE = "subtitle"
    }


    /**
     * One receiver instance is shared by the offlineDevice, start_rpverify and upload_logger
     * flows. Kotlin runs property initializers and init blocks in textual order, so this property
     * must stay above the init block that registers it.
     */
    private val mBroadcastReceiver = AppInfoSeedBroadcastReceiver()

    /**
     * Tag used for Flutter-originated log lines and for the aion config lookups.
     */
    private val FLUTTER_LOG_TAG = "flutter_log"

    /**
     * Channel method name this handler reports to AbsMethodCallHandler.
     */
    override fun getMethod(): String {
        return "channel_app_info"
    }

    /**
     * Reads the action name under AbsMethodCallHandler.ARG_KEY_ACTION. A missing or non-string
     * action becomes null and falls through to the else branch, which replies "action not
     * implemented".
     */
    override fun getListener(): MethodCallListener {
        return MethodCallListener { call, result ->
            handleAction(call.argumentOrNull<String>(AbsMethodCallHandler.ARG_KEY_ACTION), call, result)
        }
    }

    /**
     * Each instance registers its receiver as soon as it is constructed, so broadcasts can be
     * caught before any call arrives.
     */
    init {
        registerReceiver()
    }

    // 参数类型不符或 arguments 不是 Map 时返回 null
    private inline fun <reified T> MethodCall?.argumentOrNull(key: String): T? {
        // A null call yields null for every key.
        if (this == null) return null
        val value: Any? = try {
            argument<Any?>(key)
        } catch (e: ClassCastException) {
            null
        }
        // The cast is reified, so a value of another type becomes null instead of throwing. For
        // generic targets such as Map<String, Any?>, only the erased Map type is checked.
        return value as? T
    }

    /**
     * The filter is built from targetActions, so the receiver hears only the three actions it
     * handles. The application context keeps the registration independent of any activity.
     */
    fun registerReceiver() {
        LocalBroadcastManager.getInstance(AppContext.get())
            .registerReceiver(mBroadcastReceiver, IntentFilter().apply {
                mBroadcastReceiver.targetActions.forEach {
                    addAction(it)
                }
            })
    }

    /**
     * Each branch should answer result at most once. The early returns stop a branch after it has
     * replied, and some branches reply asynchronously after this method has returned.
     */
    fun handleAction(action: String?, call: MethodCall?, result: MethodChannel.Result) {
        when (action) {
            // Looks up the config namespace "aion_app_" plus bizName; for bizName "photo" that is
            // "aion_app_photo". A missing bizName answers null.
            ACTION_GET_AION_BUNDLE_BY_BIZ_NAME ->{
                val bizName :String?= call.argumentOrNull<String>("bizName")
                if(bizName==null){
                    TraceUtil.info(FLUTTER_LOG_TAG,"getAionBundleByBizName bizName is null")
                    result.success(null)
                    return;
                }
                // A null namespace and an empty namespace both answer null.
                val configMap = OrangeCenter.getNamespace("aion_app_"+bizName)
                if (configMap != null) {
                    if(configMap.isEmpty()){
                        TraceUtil.info(FLUTTER_LOG_TAG,"getAionBundleByBizName configMap is null")
                        result.success(null)
                    }else{
                        val mode :String?= configMap["mode"] as String?
                        val maxVersion :String?= configMap["maxAppVersion"] as String?
                        TraceUtil.info(FLUTTER_LOG_TAG,"getAionBundleByBizName $configMap")
                        // Mode KBC returns the whole namespace map regardless of app version.
                        if(mode=="KBC"){
                            result.success(MethodCallResult.data(configMap))
                            return
                        }
                        // Mode AOT needs maxAppVersion. The map is returned only when
                        // compareVersion(current version, maxAppVersion) is zero or negative. A
                        // positive result, such as when the current version compares above the
                        // maximum, answers null.
                        if(mode=="AOT"&&maxVersion!=null){
                            if(AppInfoUtil.compareVersion(AppInfoUtil.getAppVersion(),maxVersion)>0){
                                result.success(null)
                                return
                            }
                            result.success(MethodCallResult.data(configMap))
                            return
                        }
                        // Any other mode, or AOT without maxAppVersion, answers null.
                        result.success(null)
                    }
                }else{
                    TraceUtil.info(FLUTTER_LOG_TAG,"getAionBundleByBizName configMap is null")
                    result.success(null)
                }
            }
            // Asynchronous: the reply is sent from the getAllDevice callback. A null response or
            // null device list gives success false. A missing city is sent as an empty string.
            ACTION_GET_ALL_DEVICE_INFO -> {
                val activity = FlutterBoost.instance().currentActivity()
                getUserDeviceManger(activity).getAllDevice { response ->
                    if(response==null||response.getDevices()==null){
                        result.success(MethodCallResult.data(mapOf("success" to false)))
                    }else{
                        result.success(MethodCallResult.data(mapOf(
                                "success" to true,
                                "deviceInfos" to response.getDevices()?.map {
                                    mapOf(
                                            "deviceName" to it.getDeviceName(),
                                            "modelName" to it.getModelName(),
                                            "deviceNickName" to it.getDeviceNickName(),
                                            "location" to (it.getCity() ?: ""),
                                            "time" to it.getLoginTime(),
                                            "deviceID" to it.getDeviceId()
                                    )
                                },
                                "maxDeviceCount" to response.getMaxDeviceCount(),
                                "showUpgrade" to response.getShowUpgradeVip()
                        )))
                    }
                }
            }

            // Same shape as getAllDeviceInfos, but a missing login time falls back to the creation
            // time. The server's code and message are passed through unchanged.
            ACTION_GET_LIKENESS_DEVICE -> {
                val activity = FlutterBoost.instance().currentActivity()
                getUserDeviceManger(activity).getLikenessDevice { response ->
                    if(response==null||response.result==null){
                        result.success(MethodCallResult.data(mapOf("success" to false)))
                    }else{
                        result.success(MethodCallResult.data(mapOf(
                                "success" to true,
                                "deviceInfos" to response.result?.map {
                                    mapOf(
                                            "deviceName" to it.getDeviceName(),
                                            "modelName" to it.getDeviceModel(),
                                            "deviceNickName" to it.getDeviceNickName(),
                                            "location" to (it.getCity() ?: ""),
                                            "time" to (it.getLoginTime() ?: it.getCreateTime()),
                                            "deviceID" to it.getDeviceId()
                                    )
                                },
                                "code" to response.code,
                                "message" to response.message
                        )))
                    }
                }
            }

            // Answers synchronously with the device id held by the user device manager.
            ACTION_GET_CURRENT_DEVICE_ID -> {
                val activity = FlutterBoost.instance().currentActivity()
                val deviceId = getUserDeviceManger(activity).getUserDeviceId()
                result.success(MethodCallResult.data(mapOf("deviceID" to deviceId)))
            }

            // deviceID and deviceNickName are passed on even when null; the reply carries whatever
            // success flag selectLikenessDevice returns.
            ACTION_SELECT_LIKENESS_DEVICE -> {
                val activity = FlutterBoost.instance().currentActivity()
                val deviceID: String? = call.argumentOrNull<String>("deviceID")
                val nickName: String? = call.argumentOrNull<String>("deviceNickName")
                val isSuccess = getUserDeviceManger(activity).selectLikenessDevice(deviceID, nickName)
                result.success(MethodCallResult.data(mapOf("success" to isSuccess)))
            }

            // An empty or missing deviceID fails at once. Otherwise the device-offline
            // verification screen is launched, and the reply comes later from the iv_verify
            // broadcast.
            ACTION_OFFLINE_DEVICE -> {
                val deviceID: String? = call.argumentOrNull<String>("deviceID")
                if(deviceID.isNullOrEmpty()){
                    result.success(MethodCallResult.data(mapOf("success" to false)))
                    return
                }
                val activity = FlutterBoost.instance().currentActivity() ?: return
                // The also block runs before launch receives the timestamp, so the receiver
                // already holds the Result and deviceId when the screen starts. The same timestamp
                // value goes to both the screen and update.
                IVVerifyActivity.launch(activity,IVType.DeviceOffline,currentTimeMillis().also {
                    mBroadcastReceiver.update(it, result)
                    mBroadcastReceiver.deviceId = deviceID
                })
            }

            // Launches real-person verification in INITIATIVE mode; the reply is sent from the
            // rp_verify broadcast through the receiver.
            ACTION_START_RP_VERIFY -> {
                val activity = FlutterBoost.instance().currentActivity() ?: return
                RpVerifyActivity.launch(activity, RpVerifyActivity.Mode.INITIATIVE, currentTimeMillis().also {
                    mBroadcastReceiver.update(it, result)
                })
            }

            // The reply combines the in-memory Cache artifact size with the download directory
            // size, both measured now, and traces the reply before sending it.
            ACTION_GET_CACHE_INFO -> {
                val artifactCache = Doraemon.getArtifact("CACHE") as Cache
                val cacheList = ChannelDataFactory.cacheInfo(artifactCache.cacheSize, DownloadPathUtil.getDownloadDirSize())
                result.success(MethodCallResult.data(cacheList).also {
                    TraceUtil.trace("DTFlutter", "cache info:$it")
                })
            }

            ACTION_GET_EXPIRE_TIME -> {
                //计算文件下载过期时间
                result.success(MethodCallResult.data(mapOf("time" to AccountModuleApi.getInstance().getFileResumeExpired())))
            }

            // Clears download tasks and files. On success the download size is reported as 0
            // without re-measuring, while the cache size is read fresh. On failure both sizes are
            // re-measured. A toast is shown either way.
            ACTION_CLEAN_DOWNLOAD -> {
                TaskManager.clearDownloadTasksAndFile(object : TaskCommonListener<Void> {
                    override fun onSuccess(data: Void?) {
                        val artifactCache = Doraemon.getArtifact("CACHE") as Cache
                        val cacheSize = artifactCache.cacheSize
                        CustomToast.showToast(R.string.clear_cache_success)
                        result.success(MethodCallResult.data(ChannelDataFactory.cacheInfo(cacheSize, 0)))
                    }

                    override fun onFail(errorCode: String, errorInfo: String) {
                        CustomToast.showToast(R.string.clear_cache_fail)
                        val artifactCache = Doraemon.getArtifact("CACHE") as Cache
                        result.success(MethodCallResult.data(ChannelDataFactory.cacheInfo(artifactCache.cacheSize, DownloadPathUtil.getDownloadDirSize())))
                    }
                })
            }

            // On a successful clear the cache size is reported as 0 and the download directory is
            // re-measured. On failure both sizes are re-measured and a failure toast is shown.
            ACTION_CLEAN_CACHE -> {
                val isClearSuccess = (Doraemon.getArtifact("CACHE") as Cache).clear()
                if (isClearSuccess) {
                    val downloadPathSize = DownloadPathUtil.getDownloadDirSize()
                    CustomToast.showToast(R.string.clear_cache_success)
                    result.success(MethodCallResult.data(ChannelDataFactory.cacheInfo(0, downloadPathSize)))
                } else {
                    CustomToast.showToast(R.string.clear_cache_fail)
                    val cacheSize = (Doraemon.getArtifact("CACHE") as Cache).cacheSize
                    result.success(MethodCallResult.data(ChannelDataFactory.cacheInfo(cacheSize, DownloadPathUtil.getDownloadDirSize())))
                }
            }

            ACTION_HIDE_LOADING -> {
                //仅返回成功
                result.success(MethodCallResult.data(mapOf("success" to true)))
            }

            // The args map is serialized to a JSON string before it reaches the bridge.
            ACTION_CALL_JS_API -> {
                val apiName = call.argumentOrNull<String>("name")
                val args = FastJsonProxy.toJSONString(call.argumentOrNull<Map<String, Any?>>("args"))
                // execFunction returns whether a handler accepted the call. If it did, the reply
                // is sent from the callback with response.result under "result"; if not, the call
                // is answered notImplemented.
                val success = BridgeHandlerStore.execFunction(apiName, args, DevEnvManager.getInstance().rpcBasePagesHost) { response ->
                    val resultMap = mapOf(
                            "result" to response.result
                    )
                    TraceUtil.trace("callJsApi", ", apiName=$apiName, ", FastJsonProxy.toJSON(resultMap))
                    result.success(MethodCallResult.data(resultMap))
                }
                if (!success) {
                    result.notImplemented()
                }
            }

            ACTION_NAVIGATE_TO_INVISIBLE_ALBUM -> {
                val activity = FlutterBoost.instance().currentActivity() ?: return
                FileDriveImagesActivity.navigateToInvisibleAlbum(activity)
            }
            // level defaults to "LogLevel.debug" and msg to an empty string. The five listed
            // levels all go to TraceUtil.info under the same tag; any other level string logs
            // nothing. No reply is sent.
            ACTION_FLUTTER_LOG -> {
                val level = call.argumentOrNull<String>("level") ?: "LogLevel.debug"
                val msg = call.argumentOrNull<String>("msg") ?: ""
                when(level) {
                    "LogLevel.debug" -> TraceUtil.info(FLUTTER_LOG_TAG,msg)
                    "LogLevel.verbose" -> TraceUtil.info(FLUTTER_LOG_TAG,msg)
                    "LogLevel.error" -> TraceUtil.info(FLUTTER_LOG_TAG,msg)
                    "LogLevel.info" -> TraceUtil.info(FLUTTER_LOG_TAG,msg)
                    "LogLevel.warning" -> TraceUtil.info(FLUTTER_LOG_TAG,msg)
                }
            }
            // Runs only when the current activity is a FlutterActivity, because Updater is bound
            // to that activity's lifecycleScope. No reply is sent.
            ACTION_CHECK_APP_VERSION -> {
                val currentActivity = FlutterBoost.instance().currentActivity()
                val componentActivity = currentActivity as? FlutterActivity
                componentActivity?.let { activity ->
                    Updater(activity, activity.lifecycleScope).start("version_scene_check")
                }
            }
            // Includes the build id; get_abstracts_app_version below uses the plain version name
            // instead.
            ACTION_GET_APP_VERSION -> {
                val versionName = AppInfoUtil.getAppVersionWithBuildId()
                result.success(MethodCallResult.data(ChannelDataFactory.appVersion(versionName)))
            }

            // Scanning local images runs on an IO-dispatched coroutine, and the reply is posted
            // back on Main because Flutter results must be delivered on the platform main thread.
            ACTION_GET_BACKUP_PHOTO_COUNT -> {
                CoroutineScope(Dispatchers.IO).launch {
                    // 排除 LocalOnly album 数据及本地文件已同步到 RemoteOnly album 的数据
                    val nonDupImages = AlbumDataSourceManager.getLocalImages("ALL", AlbumSourceType.ALL).filter {
                        // Suppose the local images are A local-only (100 bytes), B (500 bytes) and
                        // C remote-only (300 bytes). Only B passes the filter, giving count 1 and
                        // sizeInBytes 500.
                        it.isLocalOnlyData.not() && it.isRemoteOnlyData.not()
                    }
                    val totalSizeInBytes = nonDupImages
                        .map { it.toFileObject().size }
                        .sum()
                    withContext(Dispatchers.Main) {
                        result.success(MethodCallResult.data(mapOf("count" to nonDupImages.size, "sizeInBytes" to totalSizeInBytes)))
                    }
                }
            }

            // The click is tracked before the activity check, so it is recorded even when there is
            // no current activity. Opening the market detail page and saving the star-dialog time
            // need the activity.
            ACTION_RATE_APP -> {
                val pageName = call.argumentOrNull<String>(KEY_PAGE_NAME)
                val pageSpm = call.argumentOrNull<String>(KEY_PAGE_SPM)
                SpmUtil.click(pageSpm, pageName, "Button-click_app_review_goto_store")
                val activity = FlutterBoost.instance().currentActivity() ?: return
                IntentUtil.run { activity.launchYunPanInAppMarketDetail() }
                AbsVipActivity.saveTimeOfShowStarDialog()
            }

            ACTION_GET_ENVIRONMENT -> {
                val resultData = HashMap<String, Any>()
                if (DevEnvManager.getInstance().isPreRelease) {
                    resultData[KEY_ENVIRONMENT] = VALUE_ENVIRONMENT_PRE
                } else {
                    resultData[KEY_ENVIRONMENT] = VALUE_ENVIRONMENT_RELEASE
                }
                result.success(MethodCallResult.data(resultData))
            }

            // Opens the backup folder chooser from the current activity.
            ACTION_CHOOSE_BACKUP_ALBUM -> {
                (FlutterBoost.instance().currentActivity()).let {
                    it.startActivity(Intent(it, AlbumBackupFolderActivity::class.java))
                }
            }

            // Nothing is shown for a null or empty message.
            ACTION_SHOW_TOAST -> {
                val message = call.argumentOrNull<String>(KEY_TOAST)
                val subtitle = call.argumentOrNull<String>(KEY_TOAST_SUBTITLE)
                if (!TextUtils.isEmpty(message)) CustomToast.showToast(message, subtitle)
            }

            // The upload is started with a timestamp, and the same timestamp and the Result go to
            // the receiver, which replies from the upload_log broadcast.
            ACTION_UPLOAD_LOGGER -> {
                val time = System.currentTimeMillis()
                UploadTraceUtil.uploadLogOfLastFiveDay(time)
                mBroadcastReceiver.update(time, result)
            }

            // The reply is sent only when a current activity exists.
            ACTION_GET_UTDID -> {
                val activity = FlutterBoost.instance().currentActivity() ?: return
                val utdid = getUserDeviceManger(activity).getUtdId()
                result.success(MethodCallResult.data(mapOf("utdid" to utdid)))
            }
            // Uses the activity's framework fragmentManager; a null manager shows nothing.
            ACTION_REVOKE_PRIVACY_POLICY -> {
                FlutterBoost.instance().currentActivity().fragmentManager?.let { fragmentManager ->
                    PrivacyPolicyRevokeDialogFragment.newInstance()
                        .show(fragmentManager, "PrivacyPolicyRevoke")
                }
            }
            ACTION_GET_ABSTRACTS_APP_VERSION -> {
                val versionName = AppInfoUtil.getAppVersion()
                result.success(MethodCallResult.data(ChannelDataFactory.abstractsVersion(versionName)))
            }
            // The address comes from config namespace drawer_config, key changelog_addr, and is
            // opened in the bridge web view from the current activity.
            ACTION_CHANGE_LOG ->  {
                val currentActivity = FlutterBoost.instance().currentActivity()
                val addr = OrangeCenter.get("drawer_config", "changelog_addr")
                WebViewModuleApi.getInstance()?.nav2BridgeWebViewActivity(currentActivity, addr)

            }
            // The track type is matched ignoring case, and event param values are converted to
            // strings. Any other type records nothing but is still acknowledged with msg ok.
            ACTION_USER_TRACK -> {
                val trackType = call.argumentOrNull<String>(KEY_TRACK_TYPE)
                val pageName = call.argumentOrNull<String>(KEY_PAGE_NAME)
                val pageSpm = call.argumentOrNull<String>(KEY_PAGE_SPM)
                val eventName = call.argumentOrNull<String>(KEY_EVENT_NAME)
                val eventParams = call.argumentOrNull<Map<String, Any>>(KEY_EVENT_PARAMS)
                if ("click".equals(trackType, true)) {
                    // Button- 统一管理
                    SpmUtil.click(pageSpm, String.format("Page_%s", pageName), String.format("Button-%s", eventName), eventParams?.mapValues { it.value.toString() })
                } else if ("exposure".equals(trackType, true)) {
                    // Expose-
                    SpmUtil.exposureManual(pageSpm, String.format("Page_%s", pageName), eventName ?: "Unknown", null, null, eventParams?.mapValues { it.value.toString() })
                }
                result.success(MethodCallResult.data(mapOf("msg" to "ok")))
            }
            ACTION_MAKE_PHONE_CALL -> {
                val phoneNumber: String? = call.argumentOrNull<String>("phoneNumber")
                val activity = FlutterBoost.instance().currentActivity()
                // Needs both a non-empty number and a current activity; otherwise it replies
                // success false without dialing.
                if(!phoneNumber.isNullOrEmpty()&&activity!=null){
                    IntentUtil.run { activity.launchAppCallPhone(phoneNumber) }
                    result.success(MethodCallResult.data(mapOf("success" to true)))
                }else{
                    result.success(MethodCallResult.data(mapOf("success" to false)))
                }
            }

            ACTION_ORANGE_COMMON_CONFIG -> {
                val propertyName: String? = call.argumentOrNull<String>("property_name")
                // Missing or empty property_name and missing or empty config values both reply
                // success false with a msg naming the problem.
                if(propertyName.isNullOrEmpty()){
                    result.success(MethodCallResult.data(mapOf("success" to false,"msg" to "property_name value is isNullOrEmpty")))
                    return
                }else{
                    val valueOfPropertyName: String? = OrangeCenter.get("common_config", propertyName)
                    if(valueOfPropertyName.isNullOrEmpty()){
                        result.success(MethodCallResult.data(mapOf("success" to false,"msg" to "result property_name = $propertyName is isNullOrEmpty")))
                        return
                    }else{
                        // The reply map uses the property name itself as the key for its value,
                        // next to success true.
                        result.success(MethodCallResult.data(mapOf("success" to true,propertyName to valueOfPropertyName)))
                        return
                    }
                }
            }

            ACTION_SHOW_LOADING -> {
                //仅返回成功
                result.success(MethodCallResult.data(mapOf("success" to true)))
            }

            else -> result.success(MethodCallResult.message("action not implemented"))
        }
    }

    /**
     * Turns result broadcasts from the verification screens and the log upload into replies on the
     * Result held by this receiver. That result property is inherited from SeedBroadcastReceiver
     * and is filled in by update.
     */
    inner class AppInfoSeedBroadcastReceiver : SeedBroadcastReceiver() {

        /**
         * Must list exactly the actions handled in onReceiveSuccess, because registerReceiver
         * builds its IntentFilter from this set.
         */
        val targetActions = setOf(
                "com.alibaba.yunpan.rp_verify",
                "com.alibaba.yunpan.iv_verify",
                "com.alibaba.yunpan.upload_log"
        )
        /**
         * Written by the offlineDevice branch and read only in the DeviceOffline case below.
         */
        var deviceId: String? = null
        override fun onReceiveSuccess(context: Context?, intent: Intent) {
            val action = intent.action
            TraceUtil.trace("[AppInfoMethodCallHandler]onReceiver: receiver_action:", "$action")
            when (action) {
                "com.alibaba.yunpan.rp_verify" -> {
                    // A missing intent_status extra counts as failure.
                    val isSuccess = intent.getBooleanExtra("intent_status", false)
                    result?.success(MethodCallResult.data(ChannelDataFactory.rpVerifyStatus(isSuccess)))
                }
                "com.alibaba.yunpan.iv_verify" -> {
                    val verifySuccess = intent.getBooleanExtra("intent_status", false)
                    val ivToken = intent.getStringExtra("intent_result")
                    val ivType = intent.getSerializableExtra("intent_type") as IVType
                    // Only IVType.DeviceOffline produces a reply; other verification types send
                    // nothing.
                    when (ivType) {
                        /*
                        {
                            "success": true | false, // 是否下线成功
                        }
                         */
                        IVType.DeviceOffline -> {
                            // The device is taken offline only when verification succeeded, a
                            // token came back, a device id was stored and a context exists.
                            // Otherwise the reply is success false at once.
                            if (verifySuccess && !ivToken.isNullOrBlank() && !deviceId.isNullOrBlank() && context != null) {
                                getUserDeviceManger(context)?.offline(deviceId!!, ivToken) { isSuccess ->
                                    result?.success(MethodCallResult.data(mapOf("success" to isSuccess)))
                                }
                            } else {
                                result?.success(MethodCallResult.data(mapOf("success" to false)))
                            }
                        }
                        else -> {
                            // not support.
                        }
                    }
                }
                "com.alibaba.yunpan.upload_log" -> {
                    val isUploadSuccess = intent.getBooleanExtra("intent_success", false)
                    val fileUrl = intent.getStringExtra("intent_key_url")
                    val message = intent.getStringExtra("intent_error")
                    // When the broadcast carries a non-empty error, the localized upload-failure
                    // string is sent to Flutter in its place; otherwise the tip is null.
                    val messageTips = if (message.isNullOrEmpty()) null else context?.getString(R.string.yp_upload_logs_fail)
                    result?.success(MethodCallResult.data(ChannelDataFactory.uploadLog(isUploadSuccess, fileUrl, messageTips)))
                }
            }
        }
    }

}
