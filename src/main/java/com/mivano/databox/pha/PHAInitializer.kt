/*
 * Boots the PHA SDK once per process and opens PHA pages. initialize builds a PHAAdapter from this
 * app's web view, image, asset, network, monitor and downgrade handlers. It then registers a JS
 * bridge plugin with WindVane and calls PHASDK.setup. launch turns a manifest URL into an Intent
 * for PHAActivity or its transparent subclass. getEnvironmentOptions supplies the app identity
 * values the adapter is built with.
 */
package com.mivano.databox.pha

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.taobao.windvane.jsbridge.WVPluginManager
import com.mivano.common.log.TraceUtil
import com.mivano.common.util.AppInfoUtil
import com.mivano.databox.library.AppContext
import com.mivano.databox.pha.handler.PanDowngradeHandler
import com.mivano.databox.pha.image.PhenixImageLoader
import com.mivano.databox.pha.jsbridge.PHAYunPanJSBridge
import com.mivano.databox.pha.monitor.PanMonitorHandler
import com.mivano.databox.pha.network.PanNetworkHandler
import com.mivano.databox.pha.resources.PanAssetsHandler
import com.taobao.pha.core.IConfigProvider
import com.taobao.pha.core.PHAAdapter
import com.taobao.pha.core.PHASDK
import com.taobao.pha.core.controller.AppController
import com.taobao.pha.core.jsbridge.handlers.DefaultAPIHandler
import com.taobao.pha.core.model.PageModel
import com.taobao.pha.webview.TBWebView

object PHAInitializer {
    const val TAG = "PHAInitializer"

    @JvmStatic
    fun initialize() {
        val applicationContext = AppContext.get().applicationContext
        // The SDK needs an Application; for any other context nothing is set up and no state
        // changes, so a later call can try again.
        if (applicationContext !is Application) return
        // This guard turns repeat calls into no-ops once setup has happened.
        if (!PHASDK.isInitialized()) {
            TraceUtil.trace(TAG, "Run initialize at ${System.currentTimeMillis()}")
            val adapter = PHAAdapter.Builder()
                .setPHAEnvironmentOptions(getEnvironmentOptions())
                .setWebViewFactory { context: Context, _: String? -> TBWebView(context) }
                .setPageViewFactory { _: AppController, _: PageModel, _: String? -> null }
                .setImageLoader(PhenixImageLoader())
                .setAssetsHandler(PanAssetsHandler())
                .setNetworkHandler(PanNetworkHandler())
                .setJSAPIHandler(DefaultAPIHandler())
                .setMonitorHandler(PanMonitorHandler())
                .setDowngradeHandler(PanDowngradeHandler())
                .build()
            WVPluginManager.registerPlugin(
                "ASDJSBridge",
                PHAYunPanJSBridge::class.java
            )
            // An anonymous subclass of the default config provider, with nothing overridden,
            // supplies the SDK config.
            PHASDK.setup(applicationContext, adapter, object : IConfigProvider.DefaultConfigProvider() {})
            TraceUtil.trace(TAG, "Successfully initialized.")
        }
    }

    @JvmStatic
    fun launch(context: Context?, url: String) {
        if (context == null) return
        val intent = Intent(context, PHAActivity::class.java)
        intent.putExtra("manifestUrl", url)
        // showPageMode picks the container. "present" opens PHAActivity with a slide-up animation,
        // and "fullscreen" opens TransparentPHAActivity. A missing or other value opens
        // PHAActivity plainly, so a URL ending in ?showPageMode=fullscreen goes to the transparent
        // activity.
        val showPageMode = Uri.parse(url).getQueryParameter("showPageMode")
        if ("present" == showPageMode) {
            context.startActivity(intent)
            // overridePendingTransition exists only on an Activity and must follow startActivity
            // directly, so other contexts open the page without the custom animation.
            val activity = context as? Activity ?: return
            activity.overridePendingTransition(
                R.anim.slide_in_up, R.anim.keep_off_black_anim
            )
        } else if ("fullscreen" == showPageMode) {
            intent.setClass(context, TransparentPHAActivity::class.java)
            context.startActivity(intent)
        } else {
            context.startActivity(intent)
        }
    }

    fun getEnvironmentOptions(): Map<String, String> {
        // A fresh map is built on each call; appName takes the user-agent string from AppInfoUtil,
        // not a display name.
        val options = HashMap<String, String>()
        options["appGroup"] = "AliApp"
        options["appName"] = AppInfoUtil.getUA()
        options["appVersion"] = AppInfoUtil.getAppVersion()
        return options
    }

}
