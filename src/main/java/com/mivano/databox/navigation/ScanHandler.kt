/*
 * Routes a scanned or typed string to the matching handler. JSON that carries patch markers is
 * passed to UpdateDataSource. URI-like text is first offered to HttpNavigator, and only if that
 * fails is it tried against OAuth, QR login, the host allow-list, tiny-app codes and finally
 * Navigator.baseHandle. Because everything lives in one singleton, all callers share the host
 * allow-list and the current navigation disposable. loadDataComplete can replace the default hosts
 * with rules from AppDomain.
 */
package com.mivano.databox.navigation

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import com.mivano.common.develop.DevEnvManager
import com.mivano.common.log.TraceUtil
import com.mivano.common.util.FastJsonProxy
import com.mivano.common.util.rx.Subscriber
import com.mivano.databox.R
import com.mivano.databox.exchanger.moduleinterface.PhaModuleApi
import com.mivano.databox.exchanger.moduleinterface.WebViewModuleApi
import com.mivano.databox.idl.model.PatchResponse
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.navigation.http.HttpNavigator
import com.mivano.databox.pha.PHAInitializer
import com.mivano.databox.webview.jsbridge.BridgeWebHelper
import com.mivano.databox.webview.jsbridge.Controller
import com.mivano.databox.webview.rpc.idl.AppDomain
import com.mivano.databox.webview.windvane.WVWebViewActivity
import com.taobao.login4android.Login
import com.taobao.update.datasource.UpdateDataSource
import io.reactivex.disposables.Disposable

object ScanHandler : Controller {
    /**
     * Holds the subscription of the latest URI navigation. Each scan replaces it, and ON_DESTROY
     * clears it only while it is still the current one.
     */
    var disposable: Disposable? = null

    /**
     * Read once when the object is initialized. When true, URLs that no other handler accepts are
     * opened in a web view instead of being reported as errors.
     */
    val isDebug = DevEnvManager.getInstance().isPreRelease

    /**
     * matches() must cover the whole scheme and is case-sensitive, so only exactly "http" or
     * "https" passes.
     */
    val schemeWhiteList = Regex("(http|https)")

    /**
     * Each host becomes a literal regex, so a dot matches only a dot and matches() requires the
     * full host; subdomains of a listed host do not match.
     */
    val defaultHostWhiteList = listOf(
        "www.aliyundrive.com",
        "www.alipan.com",
        "pages.aliyundrive.com",
        "pre-pages.aliyundrive.com",
        "pages.alipan.com",
        "pre-pages.alipan.com",
        "test-one.example",
        "partner-two.example",
        "cs-center.alipan.com",
        "terms.alicdn.com",
        "cs-center.uc.cn",
        "stg-openapi.alipan.com",
        "openapi.alipan.com",
    ).map { Regex.fromLiteral(it) }

    /**
     * Mutable, and overwritten by loadDataComplete; after that the defaults are no longer
     * consulted.
     */
    var hostWhiteList = defaultHostWhiteList

    // URL prefixes that are opened in the WindVane web view
    val whiteListWindvaneUrlDomain = setOf("https://market.wapa.taobao.com/app/alilog")

    fun getValidHost(rule: String): Regex {
        var validHost = rule.replace(Regex("(http|https)://"), "")
        if (validHost.endsWith("/")) {
            validHost = validHost.substring(0, validHost.length - 1)
        }

        return if (validHost.contains("*")) {
            // Dots are escaped before stars are expanded, so the "." inserted by ".*" is not
            // escaped again.
            validHost = validHost.replace(".", "\\.").replace("*", ".*")
            Regex("^$validHost$")
        } else {
            Regex.fromLiteral(validHost)
        }
    }

    /**
     * Returns false for null or empty input and for URLs without a scheme or host.
     */
    fun isContainsHostWhiteList(url: String?): Boolean {
        if (url.isNullOrEmpty()) return false

        val uri = Uri.parse(url)
        val host = uri.host
        val scheme = uri.scheme

        if (scheme.isNullOrEmpty() || host.isNullOrEmpty()) return false

        return if (schemeWhiteList.matches(scheme)) {
            hostWhiteList.any { it.matches(host) }
        } else false
    }

    // scan qr code or input url to handle
    fun handler(activity: FragmentActivity, qrData: String, errorAction: (String, Throwable?) -> Unit) {
        // launchWhenCreated waits until the lifecycle reaches CREATED and is cancelled when the
        // activity is destroyed.
        activity.lifecycleScope.launchWhenCreated {
            handlerInner(activity, qrData, errorAction)
        }
    }

    fun handlerInner(
        activity: FragmentActivity,
        qrData: String,
        errorAction: (String, Throwable?) -> Unit
    ) {
        TraceUtil.trace("[ScanController] handler url= $qrData")
        if (qrData.isEmpty()) {
            errorAction.invoke(qrData, IllegalArgumentException("qrData is empty"))
            return
        }
        // isJsonObject only checks the outer braces, so the text is not parsed before
        // isHotPatchJson runs.
        if (isJsonObject(qrData)) {
            // hot patch json carries "dynamicdeploy" and "targetversion"
            if (isHotPatchJson(qrData)) {
                val patch = FastJsonProxy.parseObject(qrData, PatchResponse::class.java)
                val patchUrl = patch?.dynamicdeploy?.url
                // If the patch has no url, nothing happens and errorAction is not called.
                if (patchUrl != null) {
                    val updateDataSource = UpdateDataSource.getInstance()
                    updateDataSource.addUpdateInfo(patchUrl)
                    CustomToast.showToast(R.string.qrcode_scan_verifying_patch)
                }
            } else {
                errorAction.invoke(qrData, IllegalArgumentException("qrData is not support"))
            }
        } else if (isUri(qrData)) {
            // Disposing first cancels a still-running earlier navigation, so only one navigation
            // is in flight at a time.
            disposable?.dispose()
            disposable = HttpNavigator.handler(activity, qrData)
                .subscribe({
                    TraceUtil.trace("Handled navigation successfully, url:$qrData")
                }, { throwable ->
                    when {
                        // These branches run only after HttpNavigator fails, and the first
                        // condition that matches wins; for example, a white-listed host that is
                        // also an OAuth URL is handled as OAuth.
                        isOathUrl(qrData) -> {
                            handleOathUrl(qrData, activity)
                        }
                        Login.isQRLoginUrl(qrData) -> {
                            // 扫码登录
                            Login.qrLogin(activity, qrData)
                        }
                        isContainsHostWhiteList(qrData) -> {
                            if (isPhaUrl(qrData)) {
                                PHAInitializer.launch(activity, qrData)
                            } else {
                                openWebUrl(activity, qrData)
                            }
                        }
                        PhaModuleApi.getInstance()?.isTinyAppQrCodeUri(qrData) == true -> {
                            CustomToast.showToast(R.string.pha_tiny_hint_text)
                        }
                        else -> {
                            // Last resort. If this also fails, errorAction receives the original
                            // HttpNavigator error (throwable), not err.
                            Navigator.baseHandle(activity, Uri.parse(qrData))
                                .doOnError { err ->
                                    if (isDebug) {
                                        openWebUrlInDebug(activity, qrData)
                                    } else {
                                        TraceUtil.error("Navigator", "navigate", throwable)
                                        errorAction.invoke(
                                            qrData,
                                            throwable ?: IllegalArgumentException("Navigator error")
                                        )
                                    }
                                }.subscribe(Subscriber.create<Any>())

                        }
                    }
                })
            // Captures this scan's disposable so the observer disposes exactly this one. The
            // identity check keeps a newer scan's disposable from being cleared. Each URI scan
            // adds another observer.
            val current = disposable
            activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) {
                    current?.dispose()
                    if (disposable === current) disposable = null
                }
            })
        } else {
            // Text that is not JSON and has no "://" is rejected.
            errorAction.invoke(qrData, IllegalArgumentException("qrData is not support"))
        }
    }

    // 调试模式下打开 web 链接
    fun openWebUrlInDebug(activity: FragmentActivity, qrData: String) {
        CustomToast.showToast("调试模式下打开Web链接")
        openWebUrl(activity, qrData)
    }

    fun isPhaUrl(url: String): Boolean {
        val uri = Uri.parse(url)
        // A missing pha parameter counts as false, and the comparison ignores case, so "TRUE" also
        // qualifies.
        val isPha = uri?.getQueryParameter("pha") ?: "false"
        return isPha.equals("true", true)
    }

    fun handleOathUrl(url: String, activity: FragmentActivity) {
        val uri = Uri.parse(url)
        // if the URL doesn't contain data, discard it
        val dataString = uri?.getQueryParameter("sid") ?: ""
        // A URL without an sid query parameter only shows a toast.
        if (dataString.isEmpty()) {
            CustomToast.showToast(R.string.qrcode_scan_missing_data)
            return
        }
        // Open our bridge web view page
        WebViewModuleApi.getInstance()?.nav2BridgeWebViewActivity(
            activity,
            url
        )
    }

    fun isOathUrl(url: String?): Boolean {
        if (url == null) return false
        // Plain prefix match against either preview host followed by "o/oauth/authorize".
        return url.startsWith(DevEnvManager.getInstance().previewHost + "o/oauth/authorize") ||
                url.startsWith(DevEnvManager.getInstance().previewHostOld + "o/oauth/authorize")
    }

    fun openWebUrl(activity: FragmentActivity, url: String) {
        // The first matching WindVane prefix launches WVWebViewActivity and returns; any other URL
        // goes to the bridge web view.
        if (whiteListWindvaneUrlDomain.isNotEmpty()) {
            whiteListWindvaneUrlDomain.forEach { domain ->
                if (url.startsWith(domain)) {
                    WVWebViewActivity.launch(activity, url)
                    return
                }
            }
        }
        BridgeWebHelper.launchUrl(activity, url)
    }

    fun isContainWhiteList(url: String, whiteList: List<String>): Boolean {
        if (whiteList.isEmpty()) return false
        if (url.isEmpty()) return false
        val uri = Uri.parse(url)
        val host: String? = uri.host
        for (rule in whiteList) {
            if (url.startsWith(rule) || host == rule) {
                return true
            }
        }
        return false
    }

    fun isHotPatchJson(jsonData: String): Boolean {
        // Plain substring check, so these words also match when they appear inside values.
        return jsonData.contains("dynamicdeploy") && jsonData.contains("targetversion")
    }

    fun isUri(data: String): Boolean {
        return data.contains("://")
    }

    fun isJsonObject(data: String): Boolean {
        return data.startsWith("{") && data.endsWith("}")
    }

    // replaces the host white list with the rules from the app domain config
    override fun loadDataComplete(appDomain: AppDomain) {
        appDomain.qrWhiteList?.let {
            // Null or empty rules are dropped. If qrWhiteList is null, the current list is kept;
            // if every rule is dropped, the allow-list becomes empty and no host passes.
            hostWhiteList = it.filter { rule -> !rule.isNullOrEmpty() }.map { rule ->
                getValidHost(rule!!)
            }.filter { host -> host != null }
        }
    }
}
