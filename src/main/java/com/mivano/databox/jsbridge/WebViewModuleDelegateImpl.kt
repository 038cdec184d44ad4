/*
 * Supplies the web view module with its JS-bridge wiring: URL intercept loaders, intercepting
 * controllers, a table of named bridge handlers, and a table of builders that make handlers bound
 * to a given web view. Each collection is built once, on first read, through a lazy delegate.
 * After that, the matching override hands back that same collection unchanged, so the tables are
 * process-wide singletons. Two scan helpers pass URL checks to ScanHandler and, for PHA URLs,
 * start PHAInitializer.
 */
package com.mivano.databox.jsbridge

import android.content.Context

import com.mivano.databox.jsbridge.handler.InternalHandler
import com.mivano.databox.jsbridge.handler.biz.AlipayApiHandler
import com.mivano.databox.jsbridge.handler.biz.AppMarketHandler
import com.mivano.databox.jsbridge.handler.biz.ChannelHandler
import com.mivano.databox.jsbridge.handler.biz.CloseWindowHandler
import com.mivano.databox.jsbridge.handler.biz.NavigationSetRightButtonHandler
import com.mivano.databox.jsbridge.handler.biz.NavigationSetTitleHandler
import com.mivano.databox.jsbridge.handler.biz.OpenApiCreateHandler
import com.mivano.databox.jsbridge.handler.biz.OpenWindowHandler
import com.mivano.databox.jsbridge.handler.biz.PayCreateHandler
import com.mivano.databox.jsbridge.handler.biz.SaveImageHandler
import com.mivano.databox.jsbridge.handler.biz.SelectFolderHandler
import com.mivano.databox.jsbridge.handler.biz.ShowLuckyActivityHandler
import com.mivano.databox.jsbridge.handler.biz.StorageHandler
import com.mivano.databox.jsbridge.handler.biz.SystemBrowserHandler
import com.mivano.databox.jsbridge.handler.biz.TraceHandler
import com.mivano.databox.jsbridge.handler.biz.UtilShareHandler
import com.mivano.databox.jsbridge.handler.biz.UtilShowNormalShareHandler
import com.mivano.databox.jsbridge.handler.biz.UtilShowSharePanelHandler
import com.mivano.databox.jsbridge.handler.device.AddCalendarEventHandler
import com.mivano.databox.jsbridge.handler.device.DeleteCalendarEventHandler
import com.mivano.databox.jsbridge.handler.device.GetAppPushNotificationHandler
import com.mivano.databox.jsbridge.handler.device.SetAppPushNotificationHandler
import com.mivano.databox.jsbridge.handler.device.SystemInfoHandler
import com.mivano.databox.jsbridge.handler.device.SystemThemeDarkModeHandler
import com.mivano.databox.jsbridge.handler.internal.BatchDownloadHandler
import com.mivano.databox.jsbridge.handler.internal.DisplayPopHandler
import com.mivano.databox.jsbridge.handler.internal.EnableAutoBackupHandler
import com.mivano.databox.jsbridge.handler.internal.FeedBackInfoHandler
import com.mivano.databox.jsbridge.handler.internal.FileBatchRecycleHandler
import com.mivano.databox.jsbridge.handler.internal.GetAccessTokenHandler
import com.mivano.databox.jsbridge.handler.internal.GetUserInfoHandler
import com.mivano.databox.jsbridge.handler.internal.RefreshVIPHandler
import com.mivano.databox.jsbridge.handler.internal.RequestHandler
import com.mivano.databox.jsbridge.handler.internal.SpeedTransferHandler
import com.mivano.databox.jsbridge.handler.internal.UploadLogHandler
import com.mivano.databox.jsbridge.handler.navigate.NavigateQADetailHandler
import com.mivano.databox.jsbridge.handler.navigate.NavigateToFeedbackHandler
import com.mivano.databox.jsbridge.handler.navigate.NavigateToHelpAndFeedbackPageHandler
import com.mivano.databox.jsbridge.loader.LoaderAliPayIntercept
import com.mivano.databox.jsbridge.loader.LoaderMapper
import com.mivano.databox.jsbridge.loader.LoaderOpenLink
import com.mivano.databox.navigation.ScanHandler
import com.mivano.databox.pha.PHAInitializer
import com.mivano.databox.webview.WebViewModuleDelegate
import com.mivano.databox.webview.jsbridge.Controller
import com.mivano.databox.webview.jsbridge.Loader
import com.github.lzyzsd.jsbridge.BridgeHandler

/**
 * As a Kotlin object there is one instance for the whole process, so every caller of
 * bridgeHandlers receives the same handler objects, and any state such a handler keeps is seen by
 * every page that uses it.
 */
object WebViewModuleDelegateImpl : WebViewModuleDelegate {
    /**
     * Kept in the written order (AliPay intercept, then open-link, then mapper). The default lazy
     * mode is synchronized, so concurrent first reads still build the list only once.
     */
    private val interceptLoadersLazy: List<Loader> by lazy {
        listOf(
            LoaderAliPayIntercept(),
            LoaderOpenLink(),
            LoaderMapper()
        )
    }

    /**
     * Holds the same InternalHandler and ScanHandler objects that this file uses elsewhere, not
     * new instances, here in their role as controllers.
     */
    private val interceptHandlersLazy: List<Controller> by lazy {
        listOf(InternalHandler, ScanHandler)
    }

    /**
     * Keys are the action names a page calls by, and each value is constructed once when the map
     * is first read. The three storage actions therefore get three separate StorageHandler
     * instances rather than one shared one. If a key repeated, mapOf would keep the last entry;
     * none repeats now.
     */
    private val bridgeHandlersLazy: Map<String, BridgeHandler> by lazy {
        // Internal actions are not added as plain pairs. They are passed through
        // InternalHandler.buildInternalSafe, which must return a String-to-BridgeHandler pair for
        // mapOf to accept it. The key and handler in that returned pair are what actually get
        // registered.
        mapOf(
            "device.base.systemInfo" to SystemInfoHandler(), //获取系统信息
            "device.base.darkmode" to SystemThemeDarkModeHandler(),//是否是黑色主题
            "device.notification.setAppPushNotificationAuth" to SetAppPushNotificationHandler(), //设置消息推送权限
            "device.notification.getAppPushNotificationAuth" to GetAppPushNotificationHandler(),//获取消息推送权限
            "device.calendar.addEvent" to AddCalendarEventHandler(),//日历
            "device.calendar.deleteEvent" to DeleteCalendarEventHandler(),//日历

            "biz.navigation.setTitle" to NavigationSetTitleHandler(),//设置标题
            "biz.navigation.setRightButton" to NavigationSetRightButtonHandler(), //设置标题右侧按钮

            "biz.util.share" to UtilShareHandler(),//分享 h5 绑定 handler
            "biz.util.showSharePanel" to UtilShowSharePanelHandler(),//显示分享面板
            "biz.util.showNormalShare" to UtilShowNormalShareHandler(),//显示普通分享面板
            "biz.util.saveImage" to SaveImageHandler(),
            "biz.util.systemBrowser" to SystemBrowserHandler(),
            "biz.util.appMarket" to AppMarketHandler(),
            "biz.util.trace" to TraceHandler(),
            "biz.pay.create" to PayCreateHandler(), //支付
            "biz.openapi.create" to OpenApiCreateHandler(),//创建 openapi

            "biz.picker.folder" to SelectFolderHandler(), //选择文件夹

            "biz.storage.getLocalStorage" to StorageHandler(),
            "biz.storage.setLocalStorage" to StorageHandler(),
            "biz.storage.deleteLocalStorage" to StorageHandler(),


            InternalHandler.buildInternalSafe("internal.biz.getAccessToken" to GetAccessTokenHandler()), //获取 access token
            InternalHandler.buildInternalSafe("internal.biz.getUserInfo" to GetUserInfoHandler()),
            InternalHandler.buildInternalSafe("internal.biz.uploadLogger" to UploadLogHandler()),
            InternalHandler.buildInternalSafe("internal.biz.request" to RequestHandler()),
            InternalHandler.buildInternalSafe("internal.biz.refreshVIPInfo" to RefreshVIPHandler()),

            InternalHandler.buildInternalSafe("internal.biz.enableAutoBackup" to EnableAutoBackupHandler()), // 打开/关闭 自动备份
            InternalHandler.buildInternalSafe("internal.biz.displayPop" to DisplayPopHandler()),
            InternalHandler.buildInternalSafe("internal.biz.feedBackInfo" to FeedBackInfoHandler()),

            InternalHandler.buildInternalSafe("internal.file.batchTrash" to FileBatchRecycleHandler()),
            InternalHandler.buildInternalSafe("internal.file.speedTransfer" to SpeedTransferHandler()), //极速传输
            InternalHandler.buildInternalSafe("internal.file.batchDownload" to BatchDownloadHandler()),


            //跳转到意见反馈
            "navigate.to.feedback" to NavigateToFeedbackHandler(),
            "navigate.to.helpAndFeedbackPage" to NavigateToHelpAndFeedbackPageHandler(),
            //跳转到问答详情页
            "navigate.to.QADetailPage" to NavigateQADetailHandler(),
        )
    }

    /**
     * Unlike bridgeHandlers, each value here is a factory. Calling it with a web view, or with
     * null, constructs a new LaterInitBridgeHandler that holds whatever view was passed in.
     */
    private val handlerBuildersLazy: Map<String, (ADriveBridgeWebView?) -> LaterInitBridgeHandler> by lazy {
        // the three channel actions share one builder
        val channelHandlerBuilder = { aDriveBridgeWebView: ADriveBridgeWebView? ->
            ChannelHandler(aDriveBridgeWebView)
        }
        // Only the factory lambda is shared by the channel keys. Each invocation of it still
        // constructs a fresh ChannelHandler for the view given.
        mapOf(
            "biz.channel.subscribe" to channelHandlerBuilder, //订阅消息
            "biz.channel.unsubscribe" to channelHandlerBuilder, //取消订阅消息
            "biz.channel.publish" to channelHandlerBuilder,//发布消息

            "biz.util.openLink" to { aDriveBridgeWebView: ADriveBridgeWebView? ->
                OpenWindowHandler(aDriveBridgeWebView)
            }, //打开新窗口

            "biz.navigation.close" to { aDriveBridgeWebView: ADriveBridgeWebView? ->
                CloseWindowHandler(aDriveBridgeWebView)
            }, //关闭窗口
            "biz.lucky.showLuckyActivity" to { aDriveBridgeWebView: ADriveBridgeWebView? ->
                ShowLuckyActivityHandler(
                    aDriveBridgeWebView
                )
            },
            "biz.alipay.jsapi" to { aDriveBridgeWebView: ADriveBridgeWebView? ->
                AlipayApiHandler(aDriveBridgeWebView)
            }
        )
    }

    /**
     * Reading this property triggers the lazy build on first access. Every later read returns the
     * identical list instance.
     */
    override val interceptLoaders: List<Loader>
        get() = interceptLoadersLazy

    override val interceptHandlers: List<Controller>
        get() = interceptHandlersLazy

    /**
     * The first read of this property constructs every handler in the table at once, not just the
     * one being looked up. Later reads reuse that map and its instances.
     */
    override val bridgeHandlers: Map<String, BridgeHandler>
        get() = bridgeHandlersLazy

    /**
     * Each read returns the same factory map; new handler objects appear only when a caller
     * invokes one of its functions.
     */
    override val handlerBuilders: Map<String, (ADriveBridgeWebView?) -> LaterInitBridgeHandler>
        get() = handlerBuildersLazy


    /**
     * The url goes straight through, null included, so the whitelist decision and its handling of
     * null rest entirely on ScanHandler.isContainsHostWhiteList.
     */
    override fun isScanHandlerWhiteList(url: String?): Boolean {
        return ScanHandler.isContainsHostWhiteList(url)
    }

    override fun handlePhaUrlScan(context: Context, url: String): Boolean {
        // True is returned only after PHAInitializer.launch has been called with the same context
        // and url, so a true result means the launch call already ran. For a URL that is not a PHA
        // URL, nothing is started and the method returns false.
        if (ScanHandler.isPhaUrl(url)) {
            PHAInitializer.launch(context, url)
            return true
        }
        return false
    }

}
