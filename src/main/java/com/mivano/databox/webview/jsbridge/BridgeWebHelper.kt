/*
 * Opens the bridge web view screens and registers bridge handlers. The business-page helpers build
 * a URL on a host from DevEnvManager and pass it to launchUrl. launchUrl rejects a null context or
 * URL, lets the module delegate take the URL, and otherwise calls launch. launch lets a forwarding
 * container load the page in place; otherwise it picks an activity class by show mode and packs
 * the URL, content, args and back flag into extras.
 */
package com.mivano.databox.webview.jsbridge

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.mivano.common.activity.BaseUIActivity
import com.mivano.common.develop.DevEnvManager
import com.mivano.common.log.holmes.HolmesUtil
import com.mivano.common.util.JsonUtil
import com.mivano.databox.jsbridge.BridgeHandlerStore
import com.mivano.databox.webview.R
import com.mivano.databox.webview.WebViewModuleDelegate
import java.net.URLEncoder

object BridgeWebHelper {
    const val EXTRA_URL = "loadUrl"
    const val EXTRA_CONTENT = "loadContent"
    const val EXTRA_ARGS = "args"
    const val EXTRA_DISABLE_WEB_GO_BACK = "disableWebGoBack"
    const val TINY_API_NAME = "biz.alipay.jsapi"

    /**
     * Runs once, when the object is first accessed, so handlers are in the store before any launch
     * from here; with no delegate instance nothing is added.
     */
    init {
        WebViewModuleDelegate.instance?.run {
            BridgeHandlerStore.addHandlers(bridgeHandlers)
            BridgeHandlerStore.addBuilders(handlerBuilders)
        }
    }

    @JvmStatic
    @JvmOverloads
    fun launchBusinessPage(
        context: Context?,
        fromPage: String? = null,
        fromAction: String? = null,
        showPageMode: String? = null,
        cCode: String? = null,
    ) {
        // The disableNav=YES part is a literal, so every later parameter is joined with &.
        val url =
            "${DevEnvManager.getInstance().rpcBasePagesHost}mobile-page/web/membership.html?${
                "disableNav=YES"
            }"
        launchUrl(context, "$url&scene=$fromPage&action=$fromAction&showPageMode=${showPageMode}&cCode=${cCode}")
    }

    @JvmStatic
    @JvmOverloads
    fun launchCPXToBusinessPage(
        context: Context?,
        userCode: String,
        fromPage: String? = null,
        fromAction: String? = null,
    ) {
        // scene and action are packed into one customExtra value and encoded with Uri.encode, so
        // their = and & do not split the outer query.
        launchUrl(
            context,
            "${DevEnvManager.getInstance().previewHost}cpx/member?${
                "disableNav=YES"
            }&userCode=$userCode&customExtra=${Uri.encode("scene=$fromPage&action=$fromAction")}"
        )
    }

    @JvmStatic
    @JvmOverloads
    fun launchMemberDispatcherPage(
        context: Context?,
        featureCode: String,
        fromPage: String? = null,
        fromAction: String? = null,
        showPageMode: String? = null,
    ) {
        val url =
            "${DevEnvManager.getInstance().rpcBasePagesHost}mobile-page/web/memberdispatcher.html?${
                "disableNav=YES"
            }&showPageMode=${showPageMode}"
        val membershipParam = mapOf(
            "scene" to fromPage,
            "action" to fromAction,
            "showPageMode" to showPageMode
        )
        val dailyCheckParams = mapOf(
            "from" to fromPage,
            "showPageMode" to showPageMode
        )
        // Each map is turned into JSON and then URL-encoded as UTF-8, so a whole JSON object
        // travels as one query value.
        launchUrl(context, url + "&feature_code=$featureCode&membership_param=${URLEncoder.encode(
            JsonUtil.mapToJson(membershipParam), "UTF-8"
        )}&daily_check_param=${URLEncoder.encode(
            JsonUtil.mapToJson(dailyCheckParams), "UTF-8"
        )}")
    }

    @JvmStatic
    @JvmOverloads
    fun launchContent(
        context: Context,
        content: String,
        args: BridgeArgs = BridgeArgs(),
        requestCode: Int? = null,
        ) {
        // A null URL makes the page load from content; the go-back flag keeps its false default.
        launch(context, null, content, args, requestCode = requestCode)
    }

    @JvmStatic
    @JvmOverloads
    fun launchUrl(
        context: Context?,
        url: String?,
        args: BridgeArgs? = null,
        disableWebGoBack: Boolean = false,
        requestCode: Int? = null
    ) {
        // A null context or URL is reported, and nothing is launched.
        if (context == null || url == null) {
            HolmesUtil.reportException("BridgeWebHelper.launchUrl", "InvalidParameterException", "context or url is null")
            return
        }
        WebViewModuleDelegate.instance?.run {
            // When the delegate's handlePhaUrlScan returns true, the URL counts as handled and no
            // web page opens.
            if (handlePhaUrlScan(context, url)) {
                return
            }
        }
        // Args not given are derived from the URL by BridgeArgs.buildArgs.
        launch(context, url = url, loadContent = null, args = args ?: BridgeArgs.buildArgs(url), disableWebGoBack = disableWebGoBack, requestCode = requestCode)
    }

    fun launch(
        context: Context,
        url: String?,
        loadContent: String?,
        args: BridgeArgs,
        disableWebGoBack: Boolean = false,
        requestCode: Int?,
    ) {
        // A true return from the hosted container means it loaded the page itself, so no activity
        // starts.
        if (context is ForwardingBackgroundWebViewContainerControl) {
            if (context.webViewContainerDelegate.onPageLoad(url, loadContent, args)) {
                return
            }
        }
        val showPageMode = args.showPageMode
        // Any mode other than full screen or float, including PresentShowMode, opens
        // BridgeWebViewActivity.
        val intent = Intent(
            context, when (showPageMode) {
                is BridgeArgs.FullScreenShowMode -> TransparentBridgeWebViewActivity::class.java
                is BridgeArgs.FloatShowMode -> FloatTransparentBridgeWebViewActivity::class.java
                else -> BridgeWebViewActivity::class.java
            }
        )
        val bundle = Bundle()
        if (url != null) {
            bundle.putString(EXTRA_URL, url)
        }
        if (loadContent != null) {
            bundle.putString(EXTRA_CONTENT, loadContent)
        }
        bundle.putSerializable(EXTRA_ARGS, args)
        bundle.putBoolean(EXTRA_DISABLE_WEB_GO_BACK, disableWebGoBack)

        intent.putExtras(bundle)
        // SINGLE_TOP reuses the target activity if it is already on top instead of stacking
        // another one.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // Only an Activity can start for a result or override the transition, so requestCode is
        // ignored for other contexts.
        if (context is Activity) {
            if (requestCode != null) {
                context.startActivityForResult(intent, requestCode)
            } else {
                context.startActivity(intent)
            }
            if (showPageMode is BridgeArgs.PresentShowMode)
                context.overridePendingTransition(R.anim.slide_in_up, R.anim.keep_off_black_anim);
        } else {
            // Android requires NEW_TASK when starting an activity from a non-activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    fun buildBackgroundWebViewContainerControl(
        activity: BaseUIActivity,
        webViewContainerAddBackStack: Boolean = true
    ): BackgroundWebViewContainerControl {
        return BackgroundWebViewContainerControlImpl(activity, webViewContainerAddBackStack)
    }
}
