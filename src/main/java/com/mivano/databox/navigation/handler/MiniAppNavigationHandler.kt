/*
 * Opens mini programs named by a navigation URI, choosing the target by path. openapp handles
 * in-app PHA mini apps, openwechat launches a WeChat mini program through the WeChat SDK, and
 * opendingtalk builds a dingtalk deep link and launches it. Each branch first throws
 * IncorrectNavigatorException unless the miniAppId query parameter is non-empty. The WeChat and
 * DingTalk branches also throw when that app is not installed, and unmatched paths fall through to
 * the base handler.
 */
package com.mivano.databox.navigation.handler

import android.content.Context
import android.net.Uri
import com.mivano.common.develop.DevEnvManager
import com.mivano.common.exception.navigator.IncorrectNavigatorException
import com.mivano.common.securityguard.SecurityGuardHelper
import com.mivano.common.util.IntentUtil
import com.mivano.databox.R
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.library.widgets.CustomToast
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.net.URLDecoder

/**
 * 小程序（阿里的小程序还是第三方的小程序）导航
 */
object MiniAppNavigationHandler: BaseNavigationHandler("miniapp") {

    /**
     * 打开阿里云盘的PHA小程序
     */
    const val ACTION_OPEN_DETAIL = "openapp"

    /**
     * 打开微信小程序
     * 1. path非必填参数，默认打开“微信小程序”首页
     */
    const val ACTION_OPEN_WECHAT = "openwechat"

    /**
     * 打开钉钉小程序
     * 1. page、query 为非必填参数，默认打开“钉钉小程序”首页
     * 2. miniAppId为钉钉小程序的appId
     * 3. page为跳转到应用内的某个页面，为应用内的页面路径，多级目录用半角反斜杠 /
     * 4. query示例：a=1&b=2
     */
    const val ACTION_OPEN_DINGTALK = "opendingtalk"

    /**
     * The constants have no leading slash, so each case prepends one to match lowerPath; for
     * example, openwechat is compared as /openwechat.
     */
    override suspend fun handleResult(context: Context, navigationUri: Uri, lowerPath: String) {
        when(lowerPath){
            // 打开阿里云盘的`PHA`云应用
            "/$ACTION_OPEN_DETAIL" -> {
                var miniAppId: String? = navigationUri.getQueryParameter("miniAppId")
                if (miniAppId.isNullOrEmpty()) {
                    throw IncorrectNavigatorException(context.getString(R.string.system_invalid_parameter))
                } else {
                    // Only the literal id LUCKY_BOTTLE_MINI_APP_ID opens a page. Its URL is the
                    // DevEnvManager pages host plus a fixed relative path and query, and nothing
                    // happens if MainModuleApi has no instance.
                    if (miniAppId == "LUCKY_BOTTLE_MINI_APP_ID") {
                        MainModuleApi.getInstance()?.navigate(
                            context, DevEnvManager.getInstance().rpcBasePagesHost +
                                "alipan-pages/LuckyBottle?pha=true&disableNav=YES"
                        )
                    } else if (miniAppId == "TING_WU_MINI_APP_ID") {
                        CustomToast.showToast(R.string.tiny_ting_wu_hint)
                    } else {
                        // Any other non-empty id only shows a hint toast and does not throw.
                        CustomToast.showToast(R.string.pha_tiny_hint_text)
                    }
                }
            }
            // 打开微信小程序
            "/$ACTION_OPEN_WECHAT" -> {
                var miniAppId: String? = navigationUri.getQueryParameter("miniAppId")
                if (miniAppId.isNullOrEmpty()) {
                    throw IncorrectNavigatorException(context.getString(R.string.system_invalid_parameter))
                }

                // The id check runs before the install check, so a URI without miniAppId reports
                // the invalid-parameter error even when WeChat is absent.
                if (!with(IntentUtil) { context.isWechatInstalled() }) {
                    throw IncorrectNavigatorException(
                        context.getString(
                            R.string.open_target_app_fail,
                            context.getString(R.string.target_app_wechat)
                        )
                    )
                }

                val rawPath = navigationUri.getQueryParameter("path") ?: ""
                // 解码失败时使用空路径，即打开小程序首页
                var path = ""
                try {
                    // getQueryParameter has already decoded the value once, so this decodes it a
                    // second time: path=pages%252Findex arrives as pages%2Findex and becomes
                    // pages/index.
                    path = URLDecoder.decode(rawPath, "UTF-8")
                } catch (e: Exception) {
                }

                // The SDK app id comes from SecurityGuardHelper extra data under the key
                // wx_app_id. The request names the mini program by miniAppId as its user name and
                // always targets the release type.
                val wxApi = WXAPIFactory.createWXAPI(context, SecurityGuardHelper.getExtraData("wx_app_id"))
                val launchMiniProgramReq = WXLaunchMiniProgram.Req()
                launchMiniProgramReq.userName = miniAppId //拉起的小程序的username
                launchMiniProgramReq.path = path //拉起小程序页面的可带参路径，不填默认拉起小程序首页
                launchMiniProgramReq.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE // 可选打开 开发版，体验版和正式版
                wxApi.sendReq(launchMiniProgramReq)
            }
            // 打开钉钉小程序
            "/$ACTION_OPEN_DINGTALK" -> {
                var miniAppId: String? = navigationUri.getQueryParameter("miniAppId")
                if (miniAppId.isNullOrEmpty()) {
                    throw IncorrectNavigatorException(context.getString(R.string.system_invalid_parameter))
                }

                if (!with(IntentUtil) { context.isDingTalkInstalled() }) {
                    throw IncorrectNavigatorException(
                        context.getString(
                            R.string.open_target_app_fail,
                            context.getString(R.string.target_app_dingtalk)
                        )
                    )
                }

                val pagePath = navigationUri.getQueryParameter("page")
                val query = navigationUri.getQueryParameter("query")

                // Values read from the incoming URI are already decoded, and appendQueryParameter
                // encodes them again. So query a=1&b=2 is sent as a%3D1%26b%3D2 and stays one
                // parameter of the DingTalk link.
                val builder = Uri.Builder()
                    .scheme("dingtalk")
                    .authority("dingtalkclient")
                    .appendPath("action")
                    .appendPath("open_mini_app")
                    .appendQueryParameter("miniAppId", miniAppId)

                // page and query are appended only when non-empty; with neither present, the link
                // carries only miniAppId and opens the mini program's home page.
                if (!pagePath.isNullOrEmpty()) {
                    builder.appendQueryParameter("page", pagePath)
                }
                if (!query.isNullOrEmpty()) {
                    builder.appendQueryParameter("query", query)
                }
                with(IntentUtil) { context.launchAppWithUrl(builder.build()) }
            }
            else -> {
                super.handleResult(context, navigationUri, lowerPath)
            }
        }
    }

}
