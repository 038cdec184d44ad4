/*
 * Implements WebViewModuleApi by routing navigation requests to web view screens. Most methods
 * forward their arguments to BridgeWebHelper unchanged, while nav2WVWebViewActivity builds and
 * starts its own intent. No state is kept, so calls are independent.
 */
package com.mivano.databox.webview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.mivano.databox.exchanger.moduleinterface.WebViewModuleApi
import com.mivano.databox.webview.jsbridge.BaseBridgeWebViewActivity
import com.mivano.databox.webview.jsbridge.BridgeWebHelper
import com.mivano.databox.webview.windvane.WVWebViewActivity

class WebViewModuleApiImpl : WebViewModuleApi {

    /**
     * Returns true for any BaseBridgeWebViewActivity or subclass; a null activity fails the is
     * check and gives false.
     */
    override fun checkActivityIsBaseBridgeWebView(activity: Activity?): Boolean {
        return activity is BaseBridgeWebViewActivity
    }

    override fun nav2WVWebViewActivity(context: Context?, url: String?) {
        // A null context or a null or empty url returns quietly without starting anything.
        if (context == null || TextUtils.isEmpty(url)) {
            return
        }
        val intent = Intent(context, WVWebViewActivity::class.java)
        // The url travels under the extra key intent_key_url, so whatever reads it must use the
        // same key.
        intent.putExtra("intent_key_url", url)
        context.startActivity(intent)
    }

    override fun nav2BridgeWebViewActivity(context: Context?, url: String?, disableWebGoBack: Boolean) {
        if (context != null && !TextUtils.isEmpty(url)) {
            // Passes null as the third argument and requestCode 0, and only after the context and
            // url checks.
            BridgeWebHelper.launchUrl(context, url, null, disableWebGoBack, 0)
        }
    }

    /**
     * Unlike the nav2 methods, there is no null or empty check here; requestCode may also arrive
     * null.
     */
    override fun bridgeWebLaunchUrl(context: Context?, url: String?, requestCode: Int?, disableWebGoBack: Boolean) {
        // third argument keeps its default value
        BridgeWebHelper.launchUrl(context, url, disableWebGoBack = disableWebGoBack, requestCode = requestCode)
    }

    override fun bridgeWebLaunchBusinessPage(context: Context?, fromPage: String?, fromAction: String?, showPageMode: String?, cCode: String?) {
        BridgeWebHelper.launchBusinessPage(context, fromPage, fromAction, showPageMode, cCode)
    }

    override fun bridgeWebLaunchCPXToBusinessPage(context: Context?, userCode: String, fromPage: String?, fromAction: String?) {
        BridgeWebHelper.launchCPXToBusinessPage(context, userCode, fromPage, fromAction)
    }

    override fun bridgeWebLaunchMemberDispatcherPage(context: Context?, featureCode: String, fromPage: String?, fromAction: String?, showPageMode: String?) {
        BridgeWebHelper.launchMemberDispatcherPage(context, featureCode, fromPage, fromAction, showPageMode)
    }
}
