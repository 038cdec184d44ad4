/*
 * Shows the account-cancellation web flow and reacts to the pages it reaches. Callers start it
 * through launch, with or without a request code. Each link the page follows passes through a
 * custom WebViewClient, which checks the URL for fixed markers. A cancel-and-quit marker logs the
 * user out and closes the screen. A bridge quit marker only closes it. The success marker hides
 * the action bar and keyboard. Any other URL shows the bar again. Back presses skip the web
 * history.
 */
package com.mivano.databox.webview.biz

import android.app.Activity
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import com.mivano.common.log.TraceUtil
import com.mivano.common.util.KeyboardUtils
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi

class LogoffWebViewActivity : WebViewActivity() {
    companion object {
        const val TAG = "LogoffWebViewActivity"

        @JvmStatic
        @JvmOverloads
        fun launch(
            activity: Activity,
            url: String,
            requestCode: Int? = null
        ) {
            val intent = Intent(activity, LogoffWebViewActivity::class.java)
            // The key must match the one WebViewActivity.onCreate reads; otherwise the base class
            // shows an error toast and finishes at once.
            intent.putExtra("intent_key_url", url)
            // Without a requestCode the caller gets no result callback. JvmOverloads lets Java
            // callers leave this argument out.
            if (requestCode == null) {
                activity.startActivity(intent)
            } else {
                activity.startActivityForResult(intent, requestCode)
            }
        }
    }

    override fun initWebView() {
        val settings = binding.webView.settings
        settings.domStorageEnabled = true
        settings.javaScriptEnabled = true
        settings.blockNetworkImage = false

        //链接跳转都会走这个方法
        binding.webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                val activity = this@LogoffWebViewActivity
                TraceUtil.trace(TAG, "shouldOverrideUrlLoading url=", url)
                // This is checked before the bridge quit test, so a URL carrying both markers logs
                // out instead of only closing.
                if (url.contains("action=quit&bizType=h5CancelSiteAccount")
                ) {
                    // 注销成功，此时也代表已退出登录
                    AccountModuleApi.getInstance()
                        .logout(this@LogoffWebViewActivity)
                    activity.finish()
                } else if (url.contains("alipay.com/webviewbridge?action=quit")
                ) {
                    /** H5返回上一页,退出当前页面
                     */
                    activity.finish()
                } else if (url.contains("cancel_site_account_success")) {
                    // 注销成功，隐藏标题栏
                    binding.llActionBar.visibility = View.GONE
                    //隐藏键盘避免拦截点击事件
                    KeyboardUtils.hideKeyboard(activity)
                } else {
                    // This brings the bar back once the page moves away from the success page.
                    binding.llActionBar.visibility = View.VISIBLE
                }
                // Returning false lets the WebView load every URL itself, even those that have
                // just finished the activity.
                return false
            }
        }
    }

    /**
     * This always returns false, so back never walks the web history; the base onBackPressed
     * closes the screen instead.
     */
    override fun pressBack(): Boolean {
        return false
    }

}
