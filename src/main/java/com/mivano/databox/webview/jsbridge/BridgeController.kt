/*
 * Pushes an AppDomain configuration to the interceptor loaders and handlers supplied by
 * WebViewModuleDelegate. It sends the JSON copy cached in shared preferences first, then the
 * result of a remote RPC, which also replaces that cache. It also routes WebView URL loads and
 * downloads to the same loaders, and checks whitelisted URLs through the delegate.
 */
package com.mivano.databox.webview.jsbridge

import android.content.Context

import androidx.fragment.app.FragmentActivity

import com.mivano.common.AppSharedPreferences
import com.mivano.common.util.FastJsonProxy
import com.mivano.databox.webview.WebViewModuleDelegate
import com.mivano.databox.webview.rpc.RemoteRpc
import com.mivano.databox.webview.rpc.idl.AppDomain

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object BridgeController : Controller {

    /**
     * Read again from the delegate on every access, so loaders registered later still get later
     * updates. When the delegate has no instance, the list is empty and every loop below does
     * nothing.
     */
    val loaders: List<Loader>
        get() = (WebViewModuleDelegate.instance?.interceptLoaders ?: emptyList())

    val handlers: List<Controller>
        get() {
            return (WebViewModuleDelegate.instance?.interceptHandlers ?: emptyList())
        }

    fun init() {
        loadAppDomain()
    }

    /**
     * 获取配置、更新, 刷新所有监听器.
     */
    fun loadAppDomain() {
        // Runs on Main, so listeners are notified on the main thread. The cached config is applied
        // before the network call, so listeners have data while the fetch is pending. A null from
        // either step is skipped in updateAppDomain.
        GlobalScope.launch(Dispatchers.Main) {
            val localDomain = loadLocal()
            updateAppDomain(localDomain)
            val netDomain = fetchRpcAndUpdateLocal()
            updateAppDomain(netDomain)
        }
    }

    suspend fun loadLocal(): AppDomain? {
        val loadLocal = withContext(Dispatchers.IO) {
            val localAppDomain = AppSharedPreferences.getPrefs()
                .getString("sp_bridge_controller_app_domain", "")
            // A missing or empty stored string means nothing has been cached yet, so the result is
            // null rather than a parse attempt.
            if (localAppDomain.isNullOrEmpty()) {
                null
            } else {
                FastJsonProxy.parseObject(localAppDomain, AppDomain::class.java)
            }
        }
        return loadLocal
    }

    suspend fun fetchRpcAndUpdateLocal(): AppDomain? {
        return withContext(Dispatchers.IO) {
            // getOrNull turns a failed call into null, which leaves the cache untouched.
            val appDomain = RemoteRpc.appDomainList().getOrNull()?.result as AppDomain?
            // 更新bridge配置
            appDomain?.let {
                // Only a successful fetch overwrites the cache, so a failed fetch keeps the
                // previous copy for the next loadLocal. apply writes it to disk asynchronously.
                val edit = AppSharedPreferences.getPrefs().edit()
                edit.putString(
                    "sp_bridge_controller_app_domain",
                    FastJsonProxy.toJSONString(it)
                )
                edit.apply()
            }
            appDomain
        }
    }

    fun updateAppDomain(appDomain: AppDomain?) {
        // A null source leaves every listener with its current config.
        if (appDomain == null) return
        loaders.forEach { it.loadDataComplete(appDomain) }
        handlers.forEach { it.loadDataComplete(appDomain) }
    }

    fun checkUrlIsWhiteList(url: String?): Boolean {
        // Returns false when there is no delegate instance.
        return WebViewModuleDelegate.instance?.isScanHandlerWhiteList(url) ?: false
    }

    @JvmStatic
    fun loadingWhiteUri(context: Context?, url: String?): Boolean {
        val instance = WebViewModuleDelegate.instance
        // A whitelisted URL is opened through BridgeWebHelper and reported as handled (true), so
        // the caller must not load it itself.
        if (instance != null && instance.isScanHandlerWhiteList(url)) {
            BridgeWebHelper.launchUrl(context, url)
            return true
        }
        return false
    }

    @JvmStatic
    fun onIntercept(activity: FragmentActivity?, url: String?): Boolean {
        if (activity == null || url == null) return false
        // any stops at the first loader that returns true, so the order of interceptLoaders
        // decides which loader wins.
        return loaders.any { it.loadingHandle(activity, url) }
    }

    @JvmStatic
    fun downloadHandle(
        activity: FragmentActivity,
        url: String,
        userAgent: String?,
        contentDisposition: String?,
        mimetype: String?,
        contentLength: Long?
    ): Boolean {
        // Same short-circuit: the first loader that accepts the download gets it, and later
        // loaders are not asked.
        return loaders.any {
            it.downloadHandle(
                activity,
                url,
                userAgent,
                contentDisposition,
                mimetype,
                contentLength
            )
        }
    }

    fun onIntercept(url: String): Boolean {
        return !(url.startsWith("https://") || url.startsWith("http://"))
    }
}
