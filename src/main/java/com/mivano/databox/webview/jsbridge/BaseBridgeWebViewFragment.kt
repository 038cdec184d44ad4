/*
 * Hosts a JavaScript-bridge WebView inside a fragment and links it to camera, file picking,
 * permissions, downloads and load-time reporting. On creation the fragment reads its BridgeArgs,
 * and subclasses build the view through buildBridgeWebView and load it with getJsEnableAndLoad.
 * The inner WebViewClient reports page events to the host activity, redirects to a local error
 * page when offline or on failure, and passes URLs to BridgeController for interception. The inner
 * WebChromeClient stores the page's file-chooser callback, asks for permissions, then starts the
 * camera or a picker. onActivityResult sends the result back through onReceiveValueOneshot, which
 * answers that callback at most once.
 */
package com.mivano.databox.webview.jsbridge

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.DownloadListener
import android.webkit.GeolocationPermissions
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView

import androidx.core.content.ContextCompat

import com.mivano.common.activity.HomeHostFragment
import com.mivano.common.config.orange.OrangeCenter
import com.mivano.common.log.TraceUtil
import com.mivano.common.monitor.WebMonitor
import com.mivano.common.permission.PermissionRequestHelper
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.AppInfoUtil
import com.mivano.common.util.DateUtil
import com.mivano.common.util.IntentUtil
import com.mivano.common.util.PanFileUtils
import com.mivano.common.util.network.NetworkUtil
import com.mivano.common.webview.WebViewTraceWrapClient
import com.mivano.databox.exchanger.event.app.WebViewUrlEvent
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.jsbridge.ADriveBridgeWebView
import com.mivano.databox.jsbridge.BridgeWebViewBuilder
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.uikit.filepicker.FilePickerFactory
import com.mivano.databox.webview.R
import com.mivano.databox.webview.interceptor.WebViewInterceptClient
import com.mivano.databox.webview.jsbridge.decorator.decorator
import com.github.lzyzsd.jsbridge.BridgeWebView

import java.io.File
import java.net.URLEncoder

abstract class BaseBridgeWebViewFragment : HomeHostFragment() {

    /**
     * Falls back to a default BridgeArgs unless initData finds a serialized BridgeArgs under
     * EXTRA_ARGS.
     */
    var args: BridgeArgs = BridgeArgs()

    /**
     * Both are set by onGeolocationPermissionsShowPrompt and are not answered anywhere in this
     * class, so the prompt waits until other code uses the stored callback.
     */
    var geolocationOrigin: String? = null
    var geolocationCallback: GeolocationPermissions.Callback? = null

    /**
     * Holds the pending file-chooser callback from onShowFileChooser until onReceiveValueOneshot
     * answers it and clears it.
     */
    var filePathCallback: ValueCallback<Array<Uri>>? = null
    var mFileChooserParams: WebChromeClient.FileChooserParams? = null

    /**
     * Set only when the camera intent actually starts, and read when REQUEST_CODE_OPEN_CAMERA
     * returns to build the result URI.
     */
    private var currentPictureFile: File? = null

    private var webMonitor = WebMonitor()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    open fun initView() {}

    fun buildBridgeWebView(): ADriveBridgeWebView {
        // The remote config value is assigned to a class-level flag on BridgeWebView, so it
        // applies to every bridge view built after this call, not just this one.
        val closeJsInterface = OrangeCenter.getBoolean("common_config", "close_webview_javascript_interface")
        BridgeWebView.closeJavascriptInterface = closeJsInterface

        return BridgeWebViewBuilder()
            .apply {
                javaScriptEnabled = false
                allowFileAccess = false
                // The trace wrapper is given BaseWebViewClient as its inner client, so page events
                // still reach the overrides below.
                client = WebViewTraceWrapClient(TAG, BaseWebViewClient(this@BaseBridgeWebViewFragment.context))
                chromeClient = BaseWebChromeClient()
                builderDownloadListener = BaseDownloadListener()
                // The agent joins the platform default with the two app agents, separated by
                // single spaces.
                userAgentString = String.format(
                    "%s %s %s",
                    WebSettings.getDefaultUserAgent(this@BaseBridgeWebViewFragment.context),
                    AppInfoUtil.getUA(),
                    AppInfoUtil.getOldUA(),
                )
            }.build(requireContext()).decorator()
    }

    /**
     * Last URL that finished loading, checked at the next page start so history can be cleared if
     * that page was a local asset page.
     */
    private var lastUrl: String? = null

    private fun reportTime(loadDuration: Long?, url: String, enabledWebCache: Boolean) {
        // Null or negative durations are dropped without reporting anything.
        if (loadDuration == null || loadDuration < 0) {
            return
        }
        SpmUtil.click(
            "smartdrive.b15010532",
            "Page_internal_webview",
            "Button-loadTime",
            mapOf("t1" to "${loadDuration * 1f / 1000}", "url" to url, "webCache" to if (enabledWebCache) "1" else "0"),
        )
    }

    private fun clearErrorUrlHistory(url: String?, webview: WebView) {
        if (url.isNullOrEmpty()) {
            return
        }
        // Only local asset pages, such as the error page, trigger a history clear, so Back does
        // not return to them.
        if (url.startsWith(LOCAL_FILE_PATH_PREFIX)) {
            webview.clearHistory()
        }
    }

    private fun buildLocalErrorUrL(targetUrl: String?): String {
        if (targetUrl.isNullOrEmpty()) {
            return "$LOCAL_FILE_PATH_PREFIX/ErrorPage.html"
        }
        val encodeUrl = try {
            URLEncoder.encode(targetUrl, "UTF-8")
        } catch (e: Exception) {
            null
        }
        return "$LOCAL_FILE_PATH_PREFIX/ErrorPage.html?url=$encodeUrl"
    }

    /**
     * 页面开始加载时通知宿主容器，适合在子类中重载。
     */
    open fun fragmentOnPageStarted(webView: WebView, url: String, favicon: Bitmap?) {
        val hostActivity = activity
        if (hostActivity is ForwardingWebViewContainerControl) {
            hostActivity.webViewContainerDelegate.onPageStarted(url)
        }
    }

    open fun fragmentOnPageFinished(webView: WebView, url: String) {
        val hostActivity = activity
        if (hostActivity is ForwardingWebViewContainerControl) {
            hostActivity.webViewContainerDelegate.onPageFinished(url)
        }
        // Every finished page is also broadcast on the bus as a WebViewUrlEvent, whether or not
        // the host activity forwards events.
        RxBusUtil.send(WebViewUrlEvent(url))
    }

    open fun fragmentOnPageReceivedError(webView: WebView, url: String) {
        val hostActivity = activity
        if (hostActivity is ForwardingWebViewContainerControl) {
            hostActivity.webViewContainerDelegate.onPageReceivedError(url)
        }
    }

    abstract fun fragmentOnPageReceivedTitle(view: WebView?, title: String?)


    fun openCamera() {
        val activity = activity ?: return
        val yunPanFolder = PanFileUtils.run { activity.getExternalFilesFolder("images") }
        val imageName: String = DateUtil.toCameraShootDateString(System.currentTimeMillis())
        val yunPanPicture: File? = PanFileUtils.makeYunPanImageFile(yunPanFolder, imageName)
        if (yunPanPicture == null) {
            CustomToast.showToast(R.string.file_not_exist)
            return
        }
        // The launch result decides whether the file is remembered; if the camera cannot start,
        // currentPictureFile goes back to null and a later camera result sends an empty array.
        currentPictureFile = if (IntentUtil.run { this@BaseBridgeWebViewFragment.launchCamera(yunPanPicture, REQUEST_CODE_OPEN_CAMERA) }) {
            yunPanPicture
        } else {
            null
        }
    }

    fun pickFile(acceptTypes: Array<String>?) {
        // Empty strings are removed first, so a chooser that sends only [""] is treated as having
        // no filter and gets the unfiltered picker.
        val filterAcceptTypes = acceptTypes?.filter { it.isNotEmpty() }
        if (!filterAcceptTypes.isNullOrEmpty()) {
            FilePickerFactory.pickLocalFileBySystem(this, filterAcceptTypes.toTypedArray(), true)
        } else {
            FilePickerFactory.pickLocalFileBySystem(this, null, true)
        }
    }

    private fun initData() {
        // If there are no arguments, or EXTRA_ARGS holds something that is not a BridgeArgs, args
        // keeps its default.
        val arguments = arguments ?: return
        val fileType: BridgeArgs? = arguments.getSerializable(EXTRA_ARGS) as? BridgeArgs
        if (fileType != null) {
            args = fileType
        }
    }

    abstract var bridgeWebView: ADriveBridgeWebView?

    fun ADriveBridgeWebView.getJsEnableAndLoad(): Boolean {
        val arguments = arguments ?: return false

        // EXTRA_URL wins over EXTRA_CONTENT. The URL is loaded first, then its allowlist check
        // becomes the return value. Inline content always returns true, and with neither key the
        // result is false and nothing loads.
        val isEnableJs = if (arguments.containsKey(EXTRA_URL)) {
            val url = arguments.getString(EXTRA_URL)
            this.loadUrl(url)
            val check = BridgeController.checkUrlIsWhiteList(url)
            TraceUtil.trace(TAG, " enable js result=$check url=$url")
            check
        } else if (arguments.containsKey(EXTRA_CONTENT)) {
            val content = arguments.getString(EXTRA_CONTENT)
            this.loadData(content, "text/html")
            true
        } else {
            TraceUtil.trace(TAG, " load nothing")
            false
        }

        return isEnableJs
    }

    fun ADriveBridgeWebView.loadUrl(url: String?) {
        // Uses the WebView member loadUrl through a bound reference, so null or empty URLs are
        // ignored.
        url?.takeIf(String::isNotEmpty)?.let(this::loadUrl)
    }

    fun ADriveBridgeWebView.loadData(data: String?, mimeType: String?) {
        data?.takeIf(String::isNotEmpty)?.let {
            // Calls the three-argument member with the data as base64, so '%' and '#' stay text.
            // Null or empty data loads nothing.
            this.loadData(Base64.encodeToString(it.toByteArray(), Base64.NO_PADDING), mimeType, "base64")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_CODE_OPEN_CAMERA -> {
                if (resultCode == Activity.RESULT_OK) {
                    // A successful shot returns the saved picture's file URI, or an empty array if
                    // no file was remembered.
                    onReceiveValueOneshot(currentPictureFile?.let { Uri.fromFile(it) }?.let { arrayOf(it) } ?: arrayOf())
                } else {
                    onReceiveValueOneshot(arrayOf())
                }
            }
            // Results for request code 10401 are turned into URIs by MainModuleApi. A null list, a
            // missing module or a non-OK result all send an empty array, so the page's chooser is
            // never left waiting.
            10401 -> {
                if (resultCode == Activity.RESULT_OK) {
                    val uris = MainModuleApi.getInstance()?.getFileUriForIntent(data)
                    if (uris != null) {
                        onReceiveValueOneshot(uris.toTypedArray())
                    } else {
                        onReceiveValueOneshot(arrayOf())
                    }
                } else {
                    onReceiveValueOneshot(arrayOf())
                }
            }
        }
    }

    /**
     * 接收触发[ValueCallback]的处理结果。 work around single call [ValueCallback.onReceiveValue]
     */
    private fun onReceiveValueOneshot(uris: Array<Uri>?) {
        // Clearing the field right after the call makes later calls no-ops, so the callback is
        // answered at most once.
        filePathCallback?.onReceiveValue(uris)
        filePathCallback = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Respond to the action bar's Up/Home button
            activity?.finish()
        }
        // The Up item finishes the host activity, and the item is still passed to the superclass.
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Tells the page over the bridge that it is visible again; pageOnHide in onPause is the
        // matching call.
        bridgeWebView?.callHandler("pageOnShow", null, null)
    }

    override fun onPause() {
        super.onPause()
        bridgeWebView?.callHandler("pageOnHide", null, null)
    }

    override fun onDestroy() {
        // The WebView is torn down before the superclass destroy runs.
        webViewDestroy()
        super.onDestroy()
    }

    fun webViewDestroy() {
        val bridgeWebView = this.bridgeWebView
        if (bridgeWebView != null) {
            // Teardown order: stop loading, detach from the parent, drop child views, destroy,
            // then clear the field. Because of the null check a second call does nothing.
            bridgeWebView.stopLoading()
            val parent = bridgeWebView.parent
            if (parent is ViewGroup) {
                parent.removeView(bridgeWebView)
            }
            bridgeWebView.removeAllViews()
            bridgeWebView.destroy()
        }
        this.bridgeWebView = null
    }

    /**
     * 处理WebView的返回
     *
     * @return 返回true，则消耗掉返回键 false,则忽略掉
     */
    open fun pressBack(): Boolean {
        val webView = bridgeWebView
        // A missing view counts as no history, so Back is not consumed.
        val canGoBack = webView?.canGoBack() ?: false
        return if (canGoBack) {
            bridgeWebView?.goBack()
            true
        } else {
            false
        }
    }

    fun hasHistory(): Boolean {
        return bridgeWebView?.canGoBack() ?: false
    }

    @Suppress("MemberVisibilityCanBePrivate", "unused")
    abstract fun showProgress(show: Boolean, process: Int)

    /**
     * Ignores downloads with a null URL or no attached activity; otherwise BridgeController
     * handles the download.
     */
    private inner class BaseDownloadListener : DownloadListener {
        @Suppress("DEPRECATION")
        override fun onDownloadStart(
            url: String?,
            userAgent: String?,
            contentDisposition: String?,
            mimetype: String?,
            contentLength: Long,
        ) {
            val hostActivity = activity ?: return
            if (url == null) {
                return
            }
            BridgeController.downloadHandle(hostActivity, url, userAgent, contentDisposition, mimetype, contentLength)
        }
    }

    private inner class BaseWebChromeClient : WebChromeClient() {
        override fun onShowFileChooser(
            webView: WebView,
            filePathCallback: ValueCallback<Array<Uri>>,
            fileChooserParams: FileChooserParams,
        ): Boolean {
            val acceptTypes = fileChooserParams.acceptTypes
            this@BaseBridgeWebViewFragment.filePathCallback = filePathCallback
            this@BaseBridgeWebViewFragment.mFileChooserParams = fileChooserParams
            if (acceptTypes.size == 1 && "image/*" == acceptTypes[0]) {
                // When capture is requested, camera and storage permissions are requested and the
                // camera opens only on grant; a denial answers the page with an empty array.
                if (fileChooserParams.isCaptureEnabled) {
                    // capture camera enabled
                    PermissionRequestHelper.requestOpenCameraAndStorage(context) { requestCode, permissions, grantResults ->
                        if (grantResults == 0) {
                            // permission granted
                            openCamera()
                        } else {
                            onReceiveValueOneshot(arrayOf())
                        }
                    }
                    // Returning true tells the WebView this fragment will answer filePathCallback
                    // itself.
                    return true
                }
                // pick media with content-type: image/*
                PermissionRequestHelper.requestStoragePermission(context) { requestCode, permissions, grantResults ->
                    if (grantResults == 0) {
                        // permission granted
                        MainModuleApi.getInstance()?.pickImageHandle(activity) {
                            onReceiveValueOneshot(it)
                        }
                    } else {
                        onReceiveValueOneshot(arrayOf())
                    }
                }
                return true
            }
            // pick any file, eg *
            PermissionRequestHelper.requestStoragePermission(context) { requestCode, permissions, grantResults ->
                if (grantResults == 0) {
                    // Reads mFileChooserParams when the permission result arrives, so it uses the
                    // most recently stored chooser parameters.
                    pickFile(mFileChooserParams?.acceptTypes)
                } else {
                    onReceiveValueOneshot(arrayOf())
                }
            }
            return true
        }

        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
            TraceUtil.trace(TAG, " panWebViewTitle=$title")
            fragmentOnPageReceivedTitle(view, title)
        }

        override fun onGeolocationPermissionsShowPrompt(origin: String, callback: GeolocationPermissions.Callback) {
            // 保存origin，等待用户授权
            geolocationOrigin = origin
            geolocationCallback = callback
        }

        override fun onProgressChanged(view: WebView, progress: Int) {
            // The bar shows until progress reaches 100 and gets the value plus 5, for example 40
            // gives (true, 45) and 100 gives (false, 105).
            showProgress(progress < 100, progress + 5)
        }

        override fun onPermissionRequest(request: PermissionRequest) {
            val resources = request.resources
            // Any request that does not include audio capture is denied in full. A request that
            // includes audio plus other resources is granted audio only.
            if (!resources.contains(PermissionRequest.RESOURCE_AUDIO_CAPTURE)) {
                request.deny()
                return
            }

            // Only grant microphone for explicit allowlisted origins to limit
            // exposure to untrusted JS pages loaded in BridgeWebView.
            val requestOrigin = request.origin
            // The origin's host must match an entry exactly; other hosts and a null origin are
            // denied.
            if (!isAudioCaptureAllowedOrigin(requestOrigin)) {
                TraceUtil.trace(TAG, "onPermissionRequest denied for untrusted origin: $requestOrigin")
                request.deny()
                return
            }

            val context = context
            if (context == null) {
                request.deny()
                return
            }

            when {
                // If the app already holds RECORD_AUDIO the grant is immediate; otherwise the
                // grant waits for the runtime permission result, where 0 means granted.
                ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED -> {
                    request.grant(arrayOf(PermissionRequest.RESOURCE_AUDIO_CAPTURE))
                }

                else -> {
                    PermissionRequestHelper.requestRecordAudioPermission(context) { _, _, grantResults ->
                        if (grantResults == 0) {
                            request.grant(arrayOf(PermissionRequest.RESOURCE_AUDIO_CAPTURE))
                        } else {
                            request.deny()
                        }
                    }
                }
            }
        }
    }

    private inner class BaseWebViewClient(context: Context?) : WebViewInterceptClient(context) {
        override fun onPageStarted(webview: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(webview, url, favicon)
            // Starts the timer that reportLoadEnd stops in onPageFinished.
            webMonitor.reportLoadStart()
            val hostActivity = activity
            // Page callbacks, history clearing and the offline redirect run only while the
            // activity is alive and not finishing.
            if (hostActivity != null && hostActivity.isDestroyed.not() && hostActivity.isFinishing.not()) {
                fragmentOnPageStarted(webview, url, favicon)
                clearErrorUrlHistory(lastUrl, webview)
                // When there is no network and the page is not already a local asset, the error
                // page loads with the intended URL encoded in its query.
                if (NetworkUtil.isNetworkAvailable(context).not() && url.startsWith(LOCAL_FILE_PATH_PREFIX).not()) {
                    // 当前的view没网络，则直接显示无网络异常页
                    webview.loadUrl(buildLocalErrorUrL(url))
                }
            }
        }

        override fun onPageFinished(webview: WebView, url: String) {
            super.onPageFinished(webview, url)
            // The presence of cacheResourceHandler is passed both to the monitor and to the
            // load-time report as the web-cache flag.
            val loadTime = webMonitor.reportLoadEnd(url, cacheResourceHandler != null)
            reportTime(loadTime, url, cacheResourceHandler != null)
            val hostActivity = activity
            if (hostActivity != null && hostActivity.isDestroyed.not() && hostActivity.isFinishing.not()) {
                // Recorded so the next onPageStarted can clear history if this page was a local
                // asset.
                lastUrl = url
                fragmentOnPageFinished(webview, url)
                clearErrorUrlHistory(url, webview)
            }
        }

        override fun shouldOverrideUrlLoading(webview: WebView, url: String): Boolean {
            // Two BridgeController checks run in turn, first with the activity and then on the URL
            // alone; if either returns true, the WebView does not load the URL.
            if (BridgeController.onIntercept(activity, url)) {
                return true
            }
            if (BridgeController.onIntercept(url)) {
                return true
            }
            return super.shouldOverrideUrlLoading(webview, url)
        }

        override fun onReceivedError(view: WebView, errorCode: Int, description: String?, failingUrl: String) {
            super.onReceivedError(view, errorCode, description, failingUrl)
            fragmentOnPageReceivedError(view, failingUrl)
            val errorUrl = buildLocalErrorUrL(failingUrl)
            // A local error page replaces the failed one unless the built error URL equals the
            // failing URL, in which case nothing is reloaded.
            if (errorUrl != failingUrl) {
                view.loadUrl(errorUrl)
            }
        }
    }

    companion object {
        val TAG = BaseBridgeWebViewFragment::class.java.simpleName

        /**
         * Hosts allowed microphone capture in onPermissionRequest; matching is by exact string on
         * the origin host.
         */
        val AUDIO_CAPTURE_ALLOWED_HOSTS = setOf(
            "cs-center.app.example",
            "cs-center.partner.example",
        )

        fun isAudioCaptureAllowedOrigin(origin: Uri?): Boolean {
            return origin != null && AUDIO_CAPTURE_ALLOWED_HOSTS.contains(origin.host)
        }

        const val EXTRA_ARGS = "extra_args"
        const val EXTRA_URL = "loadUrl"
        const val EXTRA_CONTENT = "content"
        /**
         * Used both when launching the camera and when its result comes back in onActivityResult.
         */
        const val REQUEST_CODE_OPEN_CAMERA = 1001

        /**
         * Local asset URLs start with this prefix; it marks the error page and pages exempt from
         * the offline redirect.
         */
        const val LOCAL_FILE_PATH_PREFIX = "file:///android_asset"
        const val WEB_CHROME_CLIENT_PROGRESS = 100
    }
}
