/*
 * Gathers device and app facts for the web page in a single callback: language, platform, model,
 * OS and app version, device id, and the screen and status-bar sizes converted from pixels to dp.
 */
package com.mivano.databox.jsbridge.handler.device

import com.mivano.common.util.AppInfoUtil
import com.mivano.common.util.ImmersiveStatusBarUtil
import com.mivano.common.util.ScreenUtils
import com.mivano.databox.account.user.getUserDeviceManger
import com.mivano.databox.jsbridge.BridgeResponse
import com.mivano.databox.library.AppContext
import com.mivano.databox.library.util.getDefaultDisplayMetric
import com.github.lzyzsd.jsbridge.BridgeHandler
import com.github.lzyzsd.jsbridge.NativeCallFunction
import kotlin.math.ceil

class SystemInfoHandler : BridgeHandler {

    override fun handler(handleName: String?, requestData: String?, pageUrl: String?, callBackFunc: NativeCallFunction?) {

        val context = AppContext.get()
        val screenWidth = ScreenUtils.getScreenWidthInPixel(context)
        val screenHeight = ScreenUtils.getScreenHeightInPixel(context)
        val statusBarHeight = ImmersiveStatusBarUtil.getStatusBarHeight(context)
        // density is the pixels-per-dp factor of the default display, and each pixel size below is
        // divided by it.
        val densityPx = context.getDefaultDisplayMetric().density

        // 像素转换为 dp
        val sceenWidthDp = ceil(screenWidth / densityPx)
        // Each dp value is rounded up; for example, a 1080 px width at density 2.75 gives 392.7
        // and is reported as 393.
        val sceenHeightDp = ceil(screenHeight / densityPx)
        val statusBarHeightDp = ceil(statusBarHeight / densityPx)
        val response = BridgeResponse(data = mapOf(
                "language" to AppInfoUtil.getLanguage(),
                "platform" to "Android",
                "model" to AppInfoUtil.getOSModel(),
                "screenHeight" to sceenHeightDp,
                "screenWidth" to sceenWidthDp,
                "statusBarHeight" to statusBarHeightDp,
                "system" to AppInfoUtil.getOSVersion(),
                "version" to AppInfoUtil.getAppVersion(),
                "deviceId" to context.getUserDeviceManger().getUserDeviceId()))
        // Neither handleName nor requestData is read, and with a null callBackFunc the gathered
        // data is dropped.
        callBackFunc?.onCallBack(
                response
        )
    }
}
