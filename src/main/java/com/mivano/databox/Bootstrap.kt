/*
 * Runs app-wide startup in stages tied to privacy consent, login and logout.
 * initAfterAcceptPrivacyPolicy sets up SDKs one after another on the calling thread. It hands
 * config-dependent work to OrangeCenter init listeners, queues light work on
 * MainIdleTaskDispatcher and moves slower setup onto an IO coroutine.
 * initAfterAcceptPrivacyPolicyOtherProcess runs only the ACCS and Agoo setup. initAfterLogin
 * builds per-user database and statistics state, and initAfterLogout cancels HTTP calls, unbinds
 * push and broadcasts the logout.
 */
package com.mivano.databox

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.taobao.windvane.config.GlobalConfig
import android.taobao.windvane.jsbridge.WVPluginManager

import androidx.core.content.FileProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import anet.channel.strategy.dispatch.HttpDispatcher

import com.ali.user.mobile.common.api.AliUserLogin
import com.ali.user.open.jsbridge.UccJsBridge
import com.alibaba.bee.DBManager
import com.alibaba.doraemon.Doraemon
import com.alibaba.doraemon.image.memory.PoolFactory
import com.alibaba.doraemon.lifecycle.APPStateListener
import com.alibaba.doraemon.lifecycle.LifecycleMonitor
import com.alibaba.doraemon.statistics.Statistics
import com.alibaba.mobsec.privacydoublelist.PrivacyDoubleList
import com.alibaba.motu.crashreporter.MotuCrashReporter
import com.alibaba.security.realidentity.RPEnv
import com.alibaba.security.realidentity.RPVerify
import com.alibaba.security.realidentity.ui.webview.jsbridge.RP
import com.alibaba.wireless.aliprivacyext.AliPrivacy
import com.mivano.common.AppSharedPreferences
import com.mivano.common.config.mobile.MobileConfig
import com.mivano.common.config.onbarding.task.OnBoardingTaskManager
import com.mivano.common.config.orange.OrangeCenter
import com.mivano.common.constants.IntentConstants
import com.mivano.common.develop.DevEnvManager
import com.mivano.common.launch.PanModuleCacheDataManager
import com.mivano.common.log.BehaviorUtil
import com.mivano.common.log.ExceptionUtil
import com.mivano.common.log.TraceUtil
import com.mivano.common.monitor.LaunchMonitor
import com.mivano.common.network.HttpClientProvider
import com.mivano.common.network.dns.HttpClientDns
import com.mivano.common.network.dns.HttpDnsManager
import com.mivano.common.securityguard.SecurityGuardHelper
import com.mivano.common.util.AppInfoUtil
import com.mivano.common.util.DebugUtil
import com.mivano.common.util.MainIdleTaskDispatcher
import com.mivano.common.util.UserTrackTools
import com.mivano.common.util.setComponentEnabled
import com.mivano.databox.account.authentication.AppLaunchUserAuthScreenLockerControl
import com.mivano.databox.account.login.AliCloudAppProvider
import com.mivano.databox.account.login.havana.LoginHelper
import com.mivano.databox.account.user.UserDeviceManger
import com.mivano.databox.account.user.getUserDeviceManger
import com.mivano.databox.accs.AccsUtil
import com.mivano.databox.agoo.AgooRegister
import com.mivano.databox.agoo.AgooUtil
import com.mivano.databox.aop.compliances.MainPageComplianceGate
import com.mivano.databox.biz.note.NoteManager
import com.mivano.databox.community.message.MessageManager
import com.mivano.databox.crash.CrashBandageInitializer
import com.mivano.databox.crash.PanCrashMonitorFetcher
import com.mivano.databox.crash.PanCrashMonitorImpl
import com.mivano.databox.db.base.PanDBStatisticInterface
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.filepages.document.data.OfflineFileDataSource
import com.mivano.databox.flutter.DTFlutterManager
import com.mivano.databox.flutter.biz.ChannelDataFactory
import com.mivano.databox.pha.PHAInitializer
import com.mivano.databox.photos.data.AlbumManager
import com.mivano.databox.photos.data.local.AlbumModelConfig
import com.mivano.databox.room.DbBuilderImpl
import com.mivano.databox.room.DbFactory
import com.mivano.databox.safebox.VaultManager
import com.mivano.databox.transferpage.filebackup.worker.FileBackupManager
import com.mivano.databox.versionupdate.OpenUpdateManger
import com.mivano.databox.versionupdate.mtop.MtopManager
import com.mivano.databox.webview.jsbridge.BridgeController
import com.mivano.databox.webview.jsbridge.BridgeWebHelper
import com.mivano.databox.webview.windvane.WindVaneSDKLauncher
import com.mivano.databox.library.AppContext
import com.mivano.databox.main.TransferStateWatcher
import com.mivano.databox.launcher.splash.SplashActivity
import com.mivano.pantransfer.TaskManager
import com.mivano.pantransfer.db.base.DbMonitorUtil
import com.mivano.pantransfer.util.BackUpSetting
import com.android.alibaba.ip.server.InstantPatcher
import com.sina.weibo.sdk.content.FileProviderV2
import com.ta.audid.utils.UtdidLogger
import com.taobao.accs.ACCSClient
import com.taobao.accs.AccsClientConfig
import com.taobao.accs.AccsException
import com.taobao.accs.AccsIPCProvider
import com.taobao.accs.EventReceiver
import com.taobao.agoo.TaobaoRegister
import com.taobao.android.tcrash.config.TCrashEnv
import com.taobao.android.tcrash.tbrest.TBRestProxy
import com.taobao.login4android.Login
import com.taobao.login4android.constants.LoginEnvType
import com.taobao.monitor.adapter.OtherAppApmInitiator
import com.taobao.monitor.adapter.common.TBAPMConstants
import com.taobao.monitor.impl.common.DynamicConstants
import com.taobao.monitor.impl.common.PageVisibleAlgorithm
import com.taobao.monitor.impl.processor.launcher.PageList
import com.taobao.monitor.logger.Logger
import com.taobao.monitor.procedure.Header
import com.taobao.mtop.statplugin.MtopStatPlugin
import com.taobao.orange.OConstant
import com.taobao.update.Config
import com.taobao.update.provider.UpdateProvider
import com.taobao.zcache.Environment
import com.taobao.zcache.ZCache
import com.tencent.tauth.Tencent
import com.umeng.commonsdk.UMConfigure
import com.umeng.commonsdk.config.b as b_2
import com.umeng.socialize.PlatformConfig
import com.umeng.socialize.UMShareAPI
import com.uploader.export.UploaderGlobal
import com.uploader.portal.UploaderDependencyImpl
import com.uploader.portal.UploaderEnvironmentImpl2
import com.ut.device.UTDevice
import com.ut.mini.UTAnalytics
import com.xiaomi.push.service.receivers.NetworkStatusReceiver

import io.legado.app.ReaderApp

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.android.agoo.assist.AssistCallback
import org.android.agoo.assist.AssistManager
import org.android.agoo.huawei.HuaWeiRegister
import org.android.agoo.mezu.MeizuRegister
import org.android.agoo.oppo.OppoRegister
import org.android.agoo.vivo.VivoRegister
import org.android.agoo.xiaomi.MiPushRegistar

/**
 * Kotlin object, so its fields are single process-wide values that every caller of these methods
 * shares.
 */
object Bootstrap {

    /**
     * Tag passed to TraceUtil.error when initUpdateSdk or initPatcher catch an exception.
     */
    const val TAG = "Bootstrap"
    const val SP_UNIQUE_DEVICE = "sp_unique_device_mark_key"
    /**
     * Set only by initAppTracker, which runs inside the IO coroutine started after consent, so it
     * stays null until then; the listeners reach it through safe calls.
     */
    @JvmField
    var mAppLaunchUserAuthScreenLockerControl: AppLaunchUserAuthScreenLockerControl? = null
    /**
     * Overwritten on every initAfterLogin call and never cleared by initAfterLogout, so after a
     * logout it still holds the previous manager.
     */
    @JvmField
    var mDeviceManager: UserDeviceManger? = null
    /**
     * Acts as a register-once guard: initAppLifecycle registers a listener only while this is
     * null, so repeated logins never stack listeners.
     */
    @JvmField
    var mAPPStateListener: APPStateListener? = null

    /**
     * Falls back to "0" when there is no user id, so the database builder and statistics then
     * receive "0", and updatePrivacyDoubleListUid writes an empty uid for that value.
     */
    fun initAfterLogin(application: Application) {
        val userId = AppInfoUtil.getUserId() ?: "0"
        // A new builder replaces the old one on each call, so database access after this point
        // goes through this user's builder.
        DbFactory.setBuilder(DbBuilderImpl(application, userId))
        val statistics = Doraemon.getArtifact("STATISTICS") as Statistics
        statistics.setUid(userId)
        statistics.userLogin(userId)
        updatePrivacyDoubleListUid(userId)
        // 引用单例以触发其初始化
        TaskManager
        // Like TaskManager above, these bare references run the object initializers in this order,
        // after the database builder has been set.
        VaultManager
        NoteManager
        PanModuleCacheDataManager.onLogin()
        MtopManager.getInstance().onLogin()
        // Asks for a fresh device manager on every login and overwrites the shared field.
        mDeviceManager = getUserDeviceManger(application)
        // Registers the background and foreground network listener only on the first login of the
        // process.
        initAppLifecycle()
        BridgeController.init()

        // The queued block runs later, when the main thread is idle, so it already sees the
        // database builder and uid set above; initAfterLogin returns before any of it runs.
        MainIdleTaskDispatcher.addTask {
            AccsUtil.bindUser(application)
            AgooUtil.bindUser(application)
            MobileConfig.prefetch()
            FileBackupManager.initFileBackup()
            AlbumManager.initAlbumDrive()
            AlbumManager.initAlbum()
            OfflineFileDataSource.tryInitOfflineFiles()
            // Sends true together with the current user; initAfterLogout sends the same event with
            // false and null.
            DTFlutterManager.getInstance()
                .dispatchEvent(
                    "account_info_changed",
                    ChannelDataFactory.accountInfo(
                        true,
                        AccountModuleApi.getInstance().getUser()
                    )
                )
            MessageManager.createManager(application, userId)
            OnBoardingTaskManager.getFileTransferMarkTime()
        }
    }

    /**
     * Unlike the main path, this one does no tracking, crash or database setup and goes straight
     * to the push channel.
     */
    fun initAfterAcceptPrivacyPolicyOtherProcess(application: Application) {
        val appKey = AppInfoUtil.getAppKey()
        val appId = AppInfoUtil.getTTid()
        initAccsAndAgoo(application, appKey, appId)
    }

    fun initAfterAcceptPrivacyPolicy(application: Application) {
        // The two LaunchMonitor markers enclose only the synchronous steps; work on the coroutine,
        // the idle queue and Orange listeners can finish after the end marker.
        LaunchMonitor.record("20_boot_sdk_start")
        TraceUtil.enable()
        initFileProvider(application)
        // Runs early because later steps, such as initAccsAndAgoo and initUMConfig, read keys
        // through SecurityGuardHelper.getExtraData.
        initSecurityGuard(application)
        initPoolFactory(application)

        UtdidLogger.setDebug(true)
        val appKey = AppInfoUtil.getAppKey()
        val appId = AppInfoUtil.getTTid()
        // The utdid is read once here and passed to initLogin further down.
        val utdid = UTDevice.getUtdid(application)
        // A single IO scope serves two launches; the two blocks run concurrently with each other
        // and with the rest of this method, so HttpClientDns may still be initializing while later
        // steps run.
        val coroutineScope = CoroutineScope(Dispatchers.IO)
        coroutineScope.launch {
            HttpClientDns.init(application)
        }
        initTrack(appKey)
        initPrivacySDK(application)
        initWindVane(application)
        PHAInitializer.initialize()
        initMTOP(application) //留意下trackpoint
        initOrange(application)
        // initMotu also runs the TBRest and APM setup; it and initTBS both use the STATISTICS
        // artifact from Doraemon.
        initMotu(application, appKey, appId)
        initCrashFetcher(application)
        initTBS(application, appKey, appId)
        initDB(application)
        // Login setup needs the utdid from above and runs after the database and statistics steps.
        initLogin(application, utdid)
        // Same push setup that the other-process path runs, with the same key and ttid.
        initAccsAndAgoo(application, appKey, appId)
        // These steps run only once OrangeCenter has loaded its configuration, so the patcher,
        // privacy double list and update SDK start only from this callback, later than the rest of
        // this method.
        OrangeCenter.addInitListeners {
            PanModuleCacheDataManager.onOrangeLoaded()
            CrashBandageInitializer.init(application)
            BehaviorUtil.refreshCrashOrangeConfig()

            // Because of the safe call, nothing is registered when PanCrashMonitorImpl has no
            // instance yet.
            PanCrashMonitorImpl.instance?.registerCrashHandler { _, _ ->
                // 空实现
            }
            initPatcher(application)
            initPrivacyDoubleList(application)
            initUpdateSdk(application, appId)
            HttpDnsManager.updateOrangeValue()
        }
        // Binding is queued until the main thread is idle, after initAccsAndAgoo above has already
        // set up the ACCS client on this thread.
        MainIdleTaskDispatcher.addTask {
            AccsUtil.bindACCSApp(appId)
        }
        // Steps in this block run one after another on an IO thread: ZCache, bridge and PHA
        // objects, real-person verify and uploader, share SDKs, low-priority work, OAuth login,
        // and finally the saved version list.
        coroutineScope.launch {
            initZCache(application, appKey)
            // 引用单例以触发其初始化
            BridgeWebHelper
            PHAInitializer
            initRpVerity(application, appKey)
            initUMConfig(application)
            initLowPriority(application)
            AccountModuleApi.getInstance().initOAuthLogin(application)
            saveVersionSp(application)
        }
        LaunchMonitor.record("21_boot_sdk_end")
    }

    /**
     * Reached only from the post-consent path, so these providers are enabled only after the user
     * has accepted the policy.
     */
    private fun initFileProvider(application: Application) {
        // 开启provider
        setComponentEnabled(application, FileProvider::class.java, true)
        setComponentEnabled(application, UpdateProvider::class.java, true)
    }

    /**
     * Keeps a history of app versions seen on this device in shared preferences and trims it once
     * it reaches five entries.
     */
    private fun saveVersionSp(application: Application) {
        val spManager = AppSharedPreferences.getPrefs()
        //先获取已有的用过的版本
        val applicableVersions =
            spManager.getStringSet("sp_version_upgrade_link", null)?.toCollection(
                LinkedHashSet()
            )
                ?: LinkedHashSet()

        //检查是否存在当前版本
        val currentVersion = AppInfoUtil.getAppVersion()
        //如果存在当前版本，直接返回
        if (applicableVersions.contains(currentVersion)) {
            // An unchanged version returns here, so addNativeBasicInfo below runs only on the
            // first launch of a new version.
            return
        }
        // Both branches yield the same set instance. Example: stored {1.0,1.1,1.2,1.3,1.4},
        // current 1.5: size 5 keeps only the highest per compareVersion, 1.4, then 1.5 is added,
        // giving {1.4,1.5}.
        val newVersions =
            if (applicableVersions.size >= 5) {
                //只保留最高的版本号
                val maxVersion = applicableVersions.sortedWith { s1, s2 ->
                    AppInfoUtil.compareVersion(s1, s2)
                }.last()
                // sortedWith builds a separate list, so clearing the set afterwards does not lose
                // maxVersion.
                applicableVersions.clear()
                applicableVersions.add(maxVersion)
                applicableVersions
            } else {
                applicableVersions
            }
        //添加当前的版本号
        newVersions.add(currentVersion)

        spManager
            .edit()
            .putStringSet("sp_version_upgrade_link", newVersions)
            .apply()
        PanCrashMonitorImpl.instance?.addNativeBasicInfo()
    }

    /**
     * 初始化ZCache
     */
    private fun initZCache(application: Application, appKey: String) {
        // The environment is always Release here, whatever DevEnvManager reports; setup is keyed
        // with the app key and current app version.
        ZCache.setEnv(Environment.Release)
        ZCache.setup(application, appKey, AppInfoUtil.getAppVersion())
        GlobalConfig.zType = "3"
    }

    /**
     * Called only from the Orange init listener; the update group comes from DevEnvManager and the
     * ttid from the caller.
     */
    private fun initUpdateSdk(application: Application, tTid: String) {
        val config = Config(application)
        config.application = application

        config.group = DevEnvManager.getInstance().updateGroupName

        config.appName = application.getString(R.string.app_name)
        config.logoResourceId = R.mipmap.ic_acloud_launcher
        config.autoStart = true
        config.foregroundRequest = false
        config.clickBackViewExitDialog = true
        config.forceInstallAfaterDownload = false
        config.enabledSoLoader = false
        config.ttid = tTid

        // An exception from OpenUpdateManger.init is logged and swallowed, so the rest of the
        // Orange listener still runs.
        try {
            OpenUpdateManger.init(config, false)
        } catch (e: Exception) {
            TraceUtil.error(TAG, "initUpdateSdk", e)
        }
    }

    /**
     * Property key and tracker name that updatePrivacyDoubleListUid writes through UTAnalytics.
     */
    const val PRIVACY_DOUBLE_LIST_UID_KEY = "uid"
    const val PRIVACY_DOUBLE_LIST_TRACKER = "DoubleList"

    private fun initPrivacyDoubleList(application: Application) {
        val initConfig = PrivacyDoubleList.InitConfig.Builder().apply {
            //开启AOP
            this.initAop(true)
            //关闭debug
            this.setDebug(false)
            //从服务端拉取配置
            this.setFetchConfig(true)
        }.build()
        // Writes the uid before PrivacyDoubleList.init, so its tracker already carries the current
        // user's id when the SDK starts.
        updatePrivacyDoubleListUid(AppInfoUtil.getUserId())
        PrivacyDoubleList.getInstance().init(application, initConfig)
    }

    /**
     * Public; any exception from creating or applying the patch is logged with TraceUtil and not
     * rethrown.
     */
    fun initPatcher(application: Application) {
        try {
            InstantPatcher.create(application).applyPatch()
        } catch (e: Exception) {
            TraceUtil.error(TAG, "initPatcher", e)
        }
    }

    /**
     * Steps run in order: close the main-page gate, clear the tracked uid, cancel calls, unbind
     * push, then notify in-process receivers and Flutter. The lifecycle listener and device
     * manager from login stay in place.
     */
    fun initAfterLogout(application: Application) {
        MainPageComplianceGate.closeGate()
        updatePrivacyDoubleListUid(null)
        val hcProvider = HttpClientProvider
        // cancelAll on each OkHttp dispatcher cancels both queued and running calls on the api,
        // image and transfer clients.
        hcProvider.apiOkHttpClient.dispatcher.cancelAll()
        hcProvider.imageOkHttpClient.dispatcher.cancelAll()
        hcProvider.transferOkHttpClient.dispatcher.cancelAll()
        AccsUtil.unbindUser()
        AgooUtil.unbindUser(application)
        // LocalBroadcastManager delivers ACTION_LOGOUT only to receivers registered inside this
        // process.
        LocalBroadcastManager.getInstance(Doraemon.getContext()).sendBroadcast(
            Intent(IntentConstants.ACTION_LOGOUT)
        )
        DTFlutterManager.getInstance()
            .dispatchEvent("account_info_changed", ChannelDataFactory.accountInfo(false, null))
    }

    /**
     * The argument only chooses between empty and logged-in; the value written is
     * Login.getUserId(). Example: null, blank or "0" gives ""; "123" gives Login.getUserId(), or
     * "" if that is null.
     */
    private fun updatePrivacyDoubleListUid(pdsUserId: String?) {
        //更新双列统计的uid
        UTAnalytics.getInstance().getTracker(PRIVACY_DOUBLE_LIST_TRACKER).setGlobalProperty(
            PRIVACY_DOUBLE_LIST_UID_KEY, if (pdsUserId.isNullOrBlank() || pdsUserId == "0") {
                ""
            } else {
                Login.getUserId() ?: ""
            }
        )
    }

    /**
     * Runs on the IO coroutine, so the album component, the screen-lock listener, photo config and
     * reader SDK are all set up off the main thread and after the synchronous steps.
     */
    private fun initLowPriority(application: Application) {
        //延迟加载
        AlbumManager.initComponent()
        initAppTracker()
        initPhotokit()
        initReaderSDK(application)
        /**
         * 链路日志
         */
        Logger.setDebug(false)
    }

    private fun initSecurityGuard(application: Application) {
        SecurityGuardHelper.initSecurityGuardManager(application)
    }

    /**
     * Registers a new app-state listener on every call, with no guard like the one in
     * initAppLifecycle; in this code it is reached once, through initLowPriority.
     */
    private fun initAppTracker() {
        //初始化App锁控制类
        mAppLaunchUserAuthScreenLockerControl = AppLaunchUserAuthScreenLockerControl.makeDefault()
        val monitorImp = Doraemon.getArtifact("LIFECYCLE") as LifecycleMonitor
        monitorImp.registerAppStateListener(object : APPStateListener {
            override fun onEnterBackground() {
                TraceUtil.trace("appTurnIntoBackGround")
                mAppLaunchUserAuthScreenLockerControl?.recordBackGround()
            }

            override fun onEnterForeground() {
                TraceUtil.trace("appTurnIntoForeground")
                // With no current activity nothing is checked, and a SplashActivity in front skips
                // the lock check, so only a resume into another activity can show the locker.
                val curActivity: Activity? =
                    AppContext.getInstance()?.currentActiveActivity
                if (curActivity != null) {
                    if (curActivity is SplashActivity) {
                        //防止在冷启动时先弹屏幕锁界面
                        return
                    }
                    mAppLaunchUserAuthScreenLockerControl?.checkForegroundLocker(curActivity)
                }
            }
        })
    }

    /**
     * 初始化核心埋点
     */
    private fun initTrack(appKey: String) {
        UserTrackTools.setAppkey(appKey)
    }

    /**
     * Every key and id here is read through SecurityGuardHelper, which initSecurityGuard set up on
     * the main path before this coroutine was launched.
     */
    private fun initUMConfig(application: Application) {
        UMConfigure.init(
            application,
            SecurityGuardHelper.getExtraData("um_app_key"),
            "umeng",
            UMConfigure.DEVICE_TYPE_PHONE,
            ""
        )
        // 各平台的配置
        PlatformConfig.setWeixin(
            SecurityGuardHelper.getExtraData("wx_app_id"),
            SecurityGuardHelper.getExtraData("wx_app_key")
        )
        // WeChat, QQ, Weibo and DingTalk are all given the same file provider authority string.
        PlatformConfig.setWXFileProvider("com.mivano.databox.fileprovider")

        PlatformConfig.setQQZone(
            SecurityGuardHelper.getExtraData("qq_app_id"),
            SecurityGuardHelper.getExtraData("qq_app_key")
        )
        PlatformConfig.setQQFileProvider("com.mivano.databox.fileprovider")

        PlatformConfig.setSinaWeibo(
            SecurityGuardHelper.getExtraData("weibo_app_id"),
            SecurityGuardHelper.getExtraData("weibo_app_secret"),
            DevEnvManager.getInstance().weiboAppRedirectUrl
        )

        PlatformConfig.setSinaFileProvider("com.mivano.databox.fileprovider")

        PlatformConfig.setDing(SecurityGuardHelper.getExtraData("ding_app_id"))
        PlatformConfig.setDingFileProvider("com.mivano.databox.fileprovider")

        Tencent.setIsPermissionGranted(true)
        // 取消自带的toast
        b_2.b().a("inner_appls", false)

        // 设置友盟 sdk 不自动打开 app
        UMShareAPI.setSmartEnable(false)
        // 开启 qq，微信，微博 provider
        setComponentEnabled(application, FileProviderV2::class.java, true)

    }

    private fun initWindVane(application: Application) {
        //初始化WindVane
        WindVaneSDKLauncher.init(
            application,
            hashMapOf(
                "RP" to RP::class.java, //人脸识别静默身份校验
                "aluUccJSBridge" to UccJsBridge::class.java //阿里统一登录插件
            )
        )
    }

    /**
     * 初始化实名认证及上传组件
     */
    private fun initRpVerity(application: Application, appKey: String) {
        // Uses the PRE environment when DevEnvManager reports pre-release, otherwise ONLINE.
        RPVerify.init(
            application, if (DevEnvManager.getInstance().isPreRelease)
                RPEnv.PRE
            else RPEnv.ONLINE
        )
        UploaderGlobal.setContext(application)
        // The uploader is keyed by the same ACCS environment that initAccsAndAgoo uses, with this
        // app key.
        UploaderGlobal.putElement(DevEnvManager.getInstance().accsEnv, appKey)
        val env = UploaderEnvironmentImpl2(application)
        env.setEnvironment(DevEnvManager.getInstance().accsEnv)
        UploaderGlobal.putDependency(
            UploaderDependencyImpl(
                application, env
            )
        )
    }

    /**
     * ACCS is set up first under the config tag "default", and the Agoo calls below refer to that
     * same tag, so the ACCS steps must come before TaobaoRegister.
     */
    private fun initAccsAndAgoo(application: Application, appKey: String, appId: String) {
        com.taobao.accs.client.GlobalConfig.setSysRestart(false)
        //切换accs环境
        ACCSClient.setEnvironment(application, DevEnvManager.getInstance().accsEnv)
        val builder: AccsClientConfig.Builder = AccsClientConfig.Builder()
            .setAppKey(appKey)
            .setConfigEnv(DevEnvManager.getInstance().accsEnv)
            .setTag("default")
            .setKeepAlive(false)
            .setDisableChannel(true)
            .setAccsHeartbeatEnable(false)
        builder.setInappHost(DevEnvManager.getInstance().accsInAppHost)
        builder.setChannelHost(DevEnvManager.getInstance().accsInAppHostChannel)
        builder.setInappPubKey(10)
        builder.setChannelPubKey(10)
        // In debug builds DebugUtil may rethrow; otherwise the failure is reported and setup goes
        // on to Agoo registration.
        try {
            ACCSClient.init(application, builder.build())
        } catch (e: AccsException) {
            DebugUtil.throwWhenDebug(e)
            ExceptionUtil.report(e)
        }
        //绑定连接监听器
        AccsUtil.bindConnectListener(application, appId)

        TaobaoRegister.setEnv(application, DevEnvManager.getInstance().accsEnv)
        TaobaoRegister.setAgooMsgReceiveService("com.mivano.databox.agoo.AgooIntentService")
        TaobaoRegister.setAccsConfigTag(application, "default")
        // Registration uses a secret read through SecurityGuardHelper and AgooRegister as its
        // callback; AccsException is handled as for ACCS init.
        try {
            TaobaoRegister.register(
                application, "default", appKey,
                SecurityGuardHelper.getExtraData("max_app_secret"), appId,
                AgooRegister()
            )
        } catch (e: AccsException) {
            DebugUtil.throwWhenDebug(e)
            ExceptionUtil.report(e)
        }
        //注册各个厂商通道
        AssistManager.init(application, object : AssistCallback {
            override fun onRegisterHuawei(context: Context?, hwAppId: String?) {
                HuaWeiRegister.register(AssistManager.appContext)
            }

            override fun onRegisterXiaomi(
                context: Context?,
                xmAppId: String?,
                xmAppKey: String?
            ) {
                MiPushRegistar.register(AssistManager.appContext, xmAppId, xmAppKey)
            }

            override fun onRegisterOppo(context: Context, oppoAppKey: String?, oppoAppSecret: String?) {
                OppoRegister.register(
                    AssistManager.appContext, oppoAppKey, oppoAppSecret
                )
            }

            override fun onRegisterVivo(context: Context?) {
                VivoRegister.register(AssistManager.appContext)
            }

            override fun onRegisterFlyme(
                context: Context?,
                mzAppId: String?,
                mzAppKey: String?
            ) {
                MeizuRegister.register(AssistManager.appContext, mzAppId, mzAppKey)
            }
        })

        // These receivers and the ACCS IPC provider are enabled only after the push setup above
        // has run.
        setComponentEnabled(application, NetworkStatusReceiver::class.java, true)
        setComponentEnabled(application, EventReceiver::class.java, true)
        setComponentEnabled(application, AccsIPCProvider::class.java, true)

    }

    /**
     * 初始化MTOP
     */
    private fun initMTOP(application: Application) {
        // MTOP and its stat plugin are set up before initOrange runs.
        MtopManager.getInstance().init(application)
        MtopStatPlugin.register()
        // 全局替换MtopWVPlugin
        WVPluginManager.registerPlugin("MtopWVPlugin", PrivacyMtopWVPlugin::class.java)
    }

    /**
     * 橙子
     */
    private fun initOrange(application: Application) {
        //初始化orange，设置开发环境
        val env: OConstant.ENV =
            if (DevEnvManager.getInstance().isPreRelease) OConstant.ENV.PREPARE else OConstant.ENV.ONLINE
        //初始化配置中心
        OrangeCenter.init(application, env.envMode)
        OrangeCenter.setup()
    }

    /**
     * TBRest and APM are set up first, then the running mode is set to release before statistics
     * reads it with getRunningMode.
     */
    private fun initMotu(application: Application, appKey: String, appId: String) {

        initTBRest(application, appKey)
        initAPM(application, appKey)
        Doraemon.setRunningMode(Doraemon.MODE_RELEASE)
        val statistics = Doraemon.getArtifact("STATISTICS") as Statistics
        statistics.initMotu(
            AppInfoUtil.getUserId(),
            appId, Doraemon.getRunningMode(), appKey, AppInfoUtil.getAppSecret(), true
        )
        // Crash-reporter lifecycle callbacks are registered only when the running mode is not
        // debug.
        if (Doraemon.getRunningMode() != Doraemon.MODE_DEBUG) {
            MotuCrashReporter.getInstance().registerLifeCallbacks(application)
        }
    }

    /**
     * Starts the REST channel with the account nickname and records startup values in TCrashEnv,
     * leaving CHANNEL and PROCESS_NAME null.
     */
    private fun initTBRest(application: Application, appKey: String) {
        TBRestProxy.initial(
            application,
            AppInfoUtil.getAppId(),
            appKey,
            AppInfoUtil.getAppVersion(),
            null,
            AccountModuleApi.getInstance().getNickName())

        TCrashEnv(application).apply {
            add("STARTUP_TIME", System.currentTimeMillis())
            add("APP_ID", Header.appId)
            add("APP_KEY", appKey)
            add("CHANNEL",null)
            add("PROCESS_NAME",null)
            add("APP_VERSION",AppInfoUtil.getAppVersion())
        }
    }

    /**
     * Turns on the shadow page-visibility algorithm without TBExecutor, then starts APM with the
     * device id, app key and version from configs.
     */
    private fun initAPM(application: Application, appKey: String) {
        //是否需要新的检测算法
        DynamicConstants.needShadowAlgorithm = true
        //页面阴影算法
        TBAPMConstants.defaultPageVisibleAlgorithm = PageVisibleAlgorithm.SHADOW
        //是否需要TBExecutor
        TBAPMConstants.needTBExecutor = false
        val configs: HashMap<String, Any?> = HashMap()

        //设备ID
        configs["deviceId"] =
            getUserDeviceManger(application).getUtdId()
        //AppKey
        configs["onlineAppKey"] = appKey
        configs["appVersion"] = AppInfoUtil.getAppVersion() //应用版本
        configs["appBuild"] = "59704302" // APP Build
        configs["process"] = "com.mivano.smartdrive" // 主进程名字
        configs["needApmSpeed"] = false // 是否需要apm speed
        configs["needDatahub"] = false //是否需要datahub
        OtherAppApmInitiator().init(application, configs);
        //黑名单
        PageList.addBlackPage("com.mivano.databox.launcher.splash.SplashActivity")
        //白名单
        PageList.addWhitePage("com.mivano.databox.account.login.LoginActivity")
        PageList.addWhitePage("com.mivano.databox.MainActivity")
    }

    /**
     * The fetcher is initialized before it is registered under "CRASHMONITOR" in Doraemon.
     */
    private fun initCrashFetcher(application: Application) {
        val fetcher: PanCrashMonitorFetcher = PanCrashMonitorFetcher()
        fetcher.init(application)
        Doraemon.registerArtifactFetcher("CRASHMONITOR", fetcher)
    }

    /**
     * Always uses release mode here, separately from the running mode set in initMotu.
     */
    private fun initTBS(application: Application, appKey: String, appId: String) {
        val statistics = Doraemon.getArtifact("STATISTICS") as Statistics
        statistics.initTBS(
            application, appId, Doraemon.MODE_RELEASE, appKey, AppInfoUtil.getAppSecret()
        )
    }

    /**
     * Database encryption is turned off, and the statistic interface and DbMonitorUtil logging are
     * set up after DBManager.init.
     */
    private fun initDB(application: Application) {
        DBManager.getInstance().init(application)
        DBManager.getInstance().setDBStatisticInterface(PanDBStatisticInterface())
        DBManager.getInstance().setCryptEnabled(false)
        DbMonitorUtil.initDbLog()
        DbMonitorUtil.initDbMonitor()
    }

    private fun initPoolFactory(application: Application) {
        PoolFactory.getInstance().init(application)
    }

    /**
     * Appearance extensions are set before Login.init; the environment is PRE when DevEnvManager
     * reports pre-release, otherwise ONLINE; the account module is set up last.
     */
    private fun initLogin(application: Application, utdid: String) {
        AliUserLogin.setLoginAppreanceExtions(LoginHelper.buildExtension(application))
        val type =
            if (DevEnvManager.getInstance().isPreRelease) LoginEnvType.PRE else LoginEnvType.ONLINE
        Login.init(application, utdid, AppInfoUtil.getAppVersion(), type, AliCloudAppProvider())
        AccountModuleApi.getInstance().initAccount(application)
    }

    private fun initPhotokit() {
        //相册模块加载优化配置
        val config: AlbumModelConfig = AlbumModelConfig.getConfig()
        config.setAlbumLoadOpt(true) //相册加载优化
        config.isAsyncLoadThumbnail = true //相册层控制异步加载图片
        config.setPhotoSelectOptEnable(true) //图片选择优化
    }

    private fun initPrivacySDK(application: Application) {
        AliPrivacy.init(application)
    }

    private fun initReaderSDK(application: Application) {
        ReaderApp.init(application)
    }

    /**
     * Reached from initAfterLogin; the null check is not synchronized, so it relies on being
     * called from one thread at a time.
     */
    private fun initAppLifecycle() {
        val monitor = Doraemon.getArtifact("LIFECYCLE") as LifecycleMonitor
        if (mAPPStateListener == null) {
            mAPPStateListener = object : APPStateListener {
                override fun onEnterBackground() {
                    TraceUtil.trace("onEnterBackground")
                    // 未开启自动备份且没有进行中的传输任务时，不允许后台网络
                    val allowNetwork =
                        BackUpSetting.isAllowAutoBackup(AppContext.get()) || TransferStateWatcher.isRunning()
                    if (!allowNetwork) {
                        HttpDispatcher.getInstance().setEnable(false)
                    }
                    PanModuleCacheDataManager.onEnterBackground(allowNetwork)
                }

                override fun onEnterForeground() {
                    TraceUtil.trace("onEnterForeground")
                    // Re-enables the dispatcher on every foreground event, whether or not the last
                    // background event disabled it.
                    HttpDispatcher.getInstance().setEnable(true)
                    PanModuleCacheDataManager.onEnterForeground()
                }
            }
            monitor.registerAppStateListener(mAPPStateListener!!)
        }
    }

}
