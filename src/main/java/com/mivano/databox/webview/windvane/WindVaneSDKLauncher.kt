/*
 * Sets up the WindVane hybrid web container and its JavaScript bridge plugins, but only in the
 * app's main process. init picks the pre-release or online environment and fills WVAppParams with
 * app identifiers. It then starts the SDK, the package-app service and manager, the JS bridge with
 * its built-in APIs, and finally registers ALCloudDriveBridge followed by each caller-supplied
 * plugin.
 */
package com.mivano.databox.webview.windvane

import android.content.Context
import android.taobao.windvane.WindVaneSDK
import android.taobao.windvane.config.EnvEnum
import android.taobao.windvane.config.WVAppParams
import android.taobao.windvane.jsbridge.WVApiPlugin
import android.taobao.windvane.jsbridge.WVJsBridge
import android.taobao.windvane.jsbridge.WVPluginManager
import android.taobao.windvane.jsbridge.api.WVAPI
import android.taobao.windvane.packageapp.WVPackageAppConfig
import android.taobao.windvane.packageapp.WVPackageAppManager
import android.taobao.windvane.packageapp.WVPackageAppService
import android.taobao.windvane.service.WVEventService
import android.taobao.windvane.util.CommonUtils

import com.mivano.common.develop.DevEnvManager
import com.mivano.common.util.AppInfoUtil
import com.mivano.common.util.DebugUtil

object WindVaneSDKLauncher {

    const val APP_TAG = "AYSD"
    const val UC_APP_KEY = "YOUR_UC_APP_KEY"

    fun init(context: Context, plugins: Map<String, Class<out WVApiPlugin>>) {
        // Other processes return before any SDK call, so the plugins passed in are not registered
        // there either.
        if (!CommonUtils.isMainProcess(context)) {
            return
        }

        WindVaneSDK.setEnvMode(
            if (DevEnvManager.getInstance().isPreRelease) EnvEnum.PRE
            else EnvEnum.ONLINE
        )

        val params = WVAppParams();
        params.appKey = AppInfoUtil.getAppKey()
        params.ucsdkappkeySec = arrayOf(UC_APP_KEY)
        params.appTag = APP_TAG
        params.appVersion = AppInfoUtil.getAppVersion();
        params.ttid = AppInfoUtil.getTTid()

        // 第三个参数：参数WVAppParams
        WindVaneSDK.init(context, "cache", params)

        WVPackageAppService.registerWvPackageAppConfig(WVPackageAppConfig())
        WVPackageAppManager.getInstance().init(context, true)

        WVJsBridge.getInstance().init()
        WVAPI.setup()

        // Debug builds also fire event 3009 through WVEventService and turn on SDK logging.
        if (DebugUtil.isDebug()) {
            WVEventService.getInstance().onEvent(3009);

            WindVaneSDK.openLog(true)
        }

        //注册自己的jsApi插件
        WVPluginManager.registerPlugin("ALCloudDriveBridge", ALCloudDriveBridge::class.java)

        // Caller plugins are registered after ALCloudDriveBridge, so an entry with that same name
        // causes a second registerPlugin call with the caller's class.
        for (entry in plugins) {
            WVPluginManager.registerPlugin(entry.key, entry.value)
        }
    }

}
