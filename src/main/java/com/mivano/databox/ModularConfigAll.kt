/*
 * Wires the app's modules together at startup. startApp binds each module API interface to its
 * implementation class in ModuleApiFactory. It then fills the shared delegate objects of the
 * common, network, web view, account and transfer layers with lambdas and objects. These call back
 * into the account module, AppContext's user device manager and OrangeCenter config. Most of these
 * handlers read their values when they are invoked, not when they are set. The object itself is
 * the TaskApiBuilder handed to TaskDelegateManager, and getAccessToken turns the callback-based
 * token fetch into a suspend call for the network delegate.
 */
package com.mivano.databox

import com.mivano.common.CommonModuleDelegate
import com.mivano.common.config.orange.OrangeCenter
import com.mivano.common.develop.DevEnvManager
import com.mivano.common.develop.DevEnvManagerImpl
import com.mivano.common.log.TraceUtil
import com.mivano.common.network.AbstractApiEventListener
import com.mivano.common.network.NetworkModuleDelegate
import com.mivano.common.network.setNetworkModuleDelegate
import com.mivano.databox.account.AccountModuleApiImpl
import com.mivano.databox.account.AccountModuleDelegate
import com.mivano.databox.account.event.user.QuotaExhaustedEvent
import com.mivano.databox.account.login.LoginActivity
import com.mivano.databox.account.user.getUserDeviceManger
import com.mivano.databox.biz.filemenu.FileBottomSheetAction
import com.mivano.databox.biz.note.NoteModuleApiImpl
import com.mivano.databox.develop.DevToolManager
import com.mivano.databox.develop.uploadtrace.AppLogRpc
import com.mivano.databox.ebook.EBookModuleApiImpl
import com.mivano.databox.exchanger.core.ModuleApiFactory
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.exchanger.moduleinterface.EBookModuleApi
import com.mivano.databox.exchanger.moduleinterface.FileDownloadActionModuleApi
import com.mivano.databox.exchanger.moduleinterface.FileModuleApi
import com.mivano.databox.exchanger.moduleinterface.FileOperationApi
import com.mivano.databox.exchanger.moduleinterface.IntelligentModuleApi
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.exchanger.moduleinterface.MediaPlayerModuleApi
import com.mivano.databox.exchanger.moduleinterface.NoteModuleApi
import com.mivano.databox.exchanger.moduleinterface.PhaModuleApi
import com.mivano.databox.exchanger.moduleinterface.PhotosModuleApi
import com.mivano.databox.exchanger.moduleinterface.SearchPageModuleApi
import com.mivano.databox.exchanger.moduleinterface.WebViewModuleApi
import com.mivano.databox.exchanger.moduleinterface.WelfareModuleApi
import com.mivano.databox.filemenu.FileBottomSheetDialogFragment
import com.mivano.databox.filepages.FileModuleApiImpl
import com.mivano.databox.intelligent.IntelligentModuleApiImpl
import com.mivano.databox.jsbridge.WebViewModuleDelegateImpl
import com.mivano.databox.library.AppContext
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.mediaplayer.MediaPlayerModuleApiImpl
import com.mivano.databox.pha.PhaModuleApiImpl
import com.mivano.databox.photos.PhotosModuleApiImpl
import com.mivano.databox.searchpages.SearchPageModuleApiImpl
import com.mivano.databox.transfer.TaskApiImpl
import com.mivano.databox.transfer.delegate.QueueStateDelegateImpl
import com.mivano.databox.transfer.delegate.VideoDownloadDelegateImpl
import com.mivano.databox.webview.WebViewModuleApiImpl
import com.mivano.databox.webview.WebViewModuleDelegate
import com.mivano.databox.welfare.WelfareModuleApiImpl
import com.mivano.pantransfer.TaskApi
import com.mivano.pantransfer.TaskDelegateManager
import com.mivano.pantransfer.delegate.TaskApiBuilder
import com.mivano.databox.flutter.DTFlutterManager
import com.mivano.databox.flutter.biz.ChannelDataFactory
import com.umeng.socialize.UMShareAPI

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

import kotlin.coroutines.resume

/**
 * 模块配置
 */
object ModularConfigAll : TaskApiBuilder {

    /**
     * Each register call pairs an interface class with its implementation class. An interface left
     * out of this list gets no implementation bound by this method.
     */
    fun startApp() {
        ModuleApiFactory.register(WebViewModuleApi::class.java, WebViewModuleApiImpl::class.java)
        ModuleApiFactory.register(AccountModuleApi::class.java, AccountModuleApiImpl::class.java)
        ModuleApiFactory.register(MainModuleApi::class.java, MainModuleApiImpl::class.java)
        ModuleApiFactory.register(
            FileDownloadActionModuleApi::class.java,
            FileDownloadActionModuleApiImpl::class.java
        )
        ModuleApiFactory.register(FileOperationApi::class.java, FileOperationApiImpl::class.java)
        ModuleApiFactory.register(PhotosModuleApi::class.java, PhotosModuleApiImpl::class.java)
        ModuleApiFactory.register(WelfareModuleApi::class.java, WelfareModuleApiImpl::class.java)
        ModuleApiFactory.register(FileModuleApi::class.java, FileModuleApiImpl::class.java)
        ModuleApiFactory.register(NoteModuleApi::class.java, NoteModuleApiImpl::class.java)
        ModuleApiFactory.register(PhaModuleApi::class.java, PhaModuleApiImpl::class.java)
        ModuleApiFactory.register(
            SearchPageModuleApi::class.java,
            SearchPageModuleApiImpl::class.java
        )
        ModuleApiFactory.register(
            MediaPlayerModuleApi::class.java,
            MediaPlayerModuleApiImpl::class.java
        )
        ModuleApiFactory.register(EBookModuleApi::class.java, EBookModuleApiImpl::class.java)
        ModuleApiFactory.register(IntelligentModuleApi::class.java, IntelligentModuleApiImpl::class.java)

        // The config steps below only assign handlers and builders, so the work inside those
        // handlers runs later, when the other modules call them.
        configBaseModule()
        configNetworkModule()
        configWebViewModule()
        configAccountModule()

        configTransferModule()

        // Hands the file bottom sheet the FileBottomSheetAction object as the target of its
        // actions.
        FileBottomSheetDialogFragment.actionDelegate = FileBottomSheetAction
    }

    fun configTransferModule(){
        // Passes this object as the builder, so the transfer layer reaches the delegates and
        // TaskApi through the TaskApiBuilder overrides at the end of this object.
        TaskDelegateManager.setTaskApiBuilder(this)
    }

    fun configAccountModule() {
        val accountDelegate = AccountModuleDelegate
        // The safe cast means that if AppContext.get() is not a LauncherApplication, logout is
        // silently skipped; loginSuccessAction below follows the same rule.
        accountDelegate.appLogout = { activity ->
            val application = AppContext.get() as? LauncherApplication
            application?.logout(activity)
        }
        accountDelegate.loginSuccessAction = { saveUserDevice ->
            val application = AppContext.get() as? LauncherApplication
            application?.loginSuccess(saveUserDevice)
        }
        // Forwards the login flag and user to the Flutter side as an "account_info_changed" event,
        // with the payload built by ChannelDataFactory.
        accountDelegate.accountChangedFlutterEvent = { logined, user ->
            DTFlutterManager.getInstance().dispatchEvent(
                "account_info_changed", ChannelDataFactory.accountInfo(logined, user)
            )
        }
    }

    fun configNetworkModule() {

        // Only a builder is stored here; DevEnvManagerImpl.buildInstance runs when DevEnvManager
        // asks for its implementation.
        DevEnvManager.setImplBuilder { DevEnvManagerImpl.buildInstance() }

        setNetworkModuleDelegate(object : NetworkModuleDelegate {
            // These getters return the raw config strings from the "cache_config" group, and the
            // network module does any parsing.
            override fun dnsEnable(): String? {
                return OrangeCenter.get("cache_config", "cache_http_dns_enable")
            }

            override fun dnsAccountId(): String? {
                return OrangeCenter.get("cache_config", "cache_http_dns_account_id")
            }

            override fun dnsWhiteList(): String? {
                return OrangeCenter.get("cache_config", "cache_http_dns_white_list")
            }

            override fun getOrangeConfigReferer(): String? {
                return OrangeCenter.get("client_config", "referer")
            }

            // Recomputed on every read. It prefers the current user device id, and an empty id
            // falls back to getUserDeviceIdBySp.
            override val deviceId: String get() {
                val userDeviceId = AppContext.get().getUserDeviceManger().getUserDeviceId()
                return if (userDeviceId.isEmpty()) {
                    AppContext.get().getUserDeviceManger().getUserDeviceIdBySp()
                } else userDeviceId
            }

            // A user counts as logged in only when the account module also reports the token as
            // valid.
            override fun hasLoggedIn(): Boolean {
                return AccountModuleApi.getInstance().isLoginAndTokenValid()
            }

            override fun doLogout() {
                AccountModuleApi.getInstance().logout(null)
            }

            override fun doLogin() {
                LoginActivity.launcherLogin(AppContext.get(), false)
            }

            // A getter rather than a stored value, so each read sees the token the account module
            // holds at that moment, including a refreshed one.
            override val accessToken: String get() {
                return AccountModuleApi.getInstance().getAccessToken()
            }

            // Delegates to getAccessToken below, passing the token that failed so the account
            // module can refresh it.
            override suspend fun fetchAccessToken(oldToken: String?): String? {
                return ModularConfigAll.getAccessToken(oldToken)
            }

            override fun createSession() {
                AppContext.get().getUserDeviceManger().createSession()
            }

            override fun notifyQuotaExhausted(errCode: String, errMessage: String?, displayMessage: String?) {
                // errMessage is dropped; only the error code and the display message reach
                // listeners through the RxBus event.
                RxBusUtil.send(QuotaExhaustedEvent(errCode, displayMessage))
            }
        })
    }

    fun configWebViewModule() {
        WebViewModuleDelegate.setInstance(WebViewModuleDelegateImpl)
    }

    fun configBaseModule() {
        val baseDelegate = CommonModuleDelegate
        // Debug flag and build ID are fixed values here, not read from the build.
        baseDelegate.buildConfigDebug = false
        baseDelegate.buildConfigBuildID = "59704302"
        // These handlers are lambdas, so every call reads the current user's values rather than
        // those at startup.
        baseDelegate.userUtdIdHandle = {
            AppContext.get().getUserDeviceManger().getUtdId()
        }
        baseDelegate.userIdHandle = { AccountModuleApi.getInstance().getUserId() }
        baseDelegate.userIdentifyHandle = { AccountModuleApi.getInstance().getUserIdentity() }
        baseDelegate.isUserIdentityMember = { AccountModuleApi.getInstance().isUserIdentityMember() }
        baseDelegate.userResourceDriveIdHandle = { AccountModuleApi.getInstance().resourceDriveId() }
        baseDelegate.nickNameHandle = { AccountModuleApi.getInstance().getNickName() }
        // Share SDK release and activity-result forwarding are both resolved per activity through
        // UMShareAPI.get.
        baseDelegate.UMShareAPIRelease = { activity ->
            UMShareAPI.get(activity).release()
        }
        baseDelegate.UMShareAPIOnActivityResult = { activity, requestCode, resultCode, data ->
            UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data)
        }
        baseDelegate.useYoukuPlayerHandle = { DevToolManager.useYoukuPlayer }
        // If MainModuleApi.getInstance() returns null, navigation is skipped and the lambda yields
        // null.
        baseDelegate.navigateHandle = { activity, url ->
            MainModuleApi.getInstance()?.navigate(activity, url)
        }

        baseDelegate.postLogHandle = { wrapPublish ->
            GlobalScope.launch(Dispatchers.IO) {
                val result = AppLogRpc.log(wrapPublish)
                result.onSuccess {
                    TraceUtil.trace("HolmesUtil", " log onSuccess")
                }
                result.onFailure {
                    TraceUtil.error("HolmesUtil", "log onFailure", it)
                }
            }
        }

        // The crash and behavior flags are read from config on each call, so a config change
        // applies without reassigning the handlers.
        baseDelegate.enableNativeCrash = {
            OrangeCenter.getBoolean("native_crash_config", "native_crash_info_enable2")
        }
        baseDelegate.enableBehaviorInfo = {
            OrangeCenter.getBoolean("native_crash_config", "behavior_info_enable")
        }
        // Falls back to 0 when the key is missing or not an integer. For example, "200" gives 200,
        // "abc" throws NumberFormatException and gives 0, and "-5" passes through as -5.
        baseDelegate.behaviorLogCount = {
            try {
                val count = OrangeCenter.get("native_crash_config", "max_behavior_log_count")
                count?.toInt() ?: 0
            } catch (e: NumberFormatException) {
                0
            }
        }
        // The config key is inverted: the feature is on unless "disabled" reads true.
        baseDelegate.isCrashBandageEnable = {
            !OrangeCenter.getBoolean("crash_bandage_config", "disabled")
        }
        // Both the default argument and the elvis give an empty string, so the setting is never
        // null.
        baseDelegate.crashBandageSetting = {
            OrangeCenter.get("crash_bandage_config", "add_exception", "") ?: ""
        }
    }


    /**
     * 通过账号模块获取新的 token，失败时返回 null
     */
    @Suppress("BlockingMethodInNonBlockingContext")
    suspend fun getAccessToken(lastAuthorization: String?): String? {
        // Suspends until the listener fires once. A successful fetch resumes with the data as
        // received, which may itself be null. A failure is logged and resumes with null, so
        // callers cannot tell failure from an empty result.
        return suspendCancellableCoroutine { cont ->
            AccountModuleApi.getInstance()
                .fetchToken(object : AbstractApiEventListener<String>() {
                    override fun onDataReceived(data: String?) {
                        cont.resume(data)
                    }

                    override fun onException(errorCode: String?, errorInfo: String?) {
                        TraceUtil.error(
                            "RefreshTokenAuthenticator",
                            "Failed to refresh token.",
                            errorCode,
                            errorInfo
                        )
                        cont.resume(null)
                    }
                }, 2, lastAuthorization)
        }
    }

    /**
     * Installs new delegate instances on every call rather than reusing earlier ones.
     */
    override fun initTaskManagerDelegates() {
        TaskDelegateManager.setQueueStateDelegate(QueueStateDelegateImpl())
        TaskDelegateManager.setVideoDownloadTaskDelegate(VideoDownloadDelegateImpl())
    }

    /**
     * Builds a new TaskApiImpl on every call; keeping a single instance is up to the caller.
     */
    override fun buildTaskApiImpl(): TaskApi {
        return TaskApiImpl()
    }
}
