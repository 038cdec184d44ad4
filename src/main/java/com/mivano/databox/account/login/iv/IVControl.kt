/*
 * Loads a verification page into the given web view once the lifecycle scope is started, and
 * reports the result to the listener. The verification URL for the type's action comes from
 * AccountRpc, and a failed request is logged and reported. Each page start is checked for a URL
 * carrying the token. The first such token is stored, and then the view is hidden and the token is
 * handed to onIVVerifySuccess. getIVToken returns the stored token, which stays empty until that
 * happens.
 */
package com.mivano.databox.account.login.iv

import android.graphics.Bitmap
import android.net.Uri
import android.taobao.windvane.webview.WVWebView
import android.view.KeyEvent
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.LifecycleCoroutineScope
import com.mivano.common.log.TraceUtil
import com.mivano.databox.account.service.AccountRpc
import com.mivano.databox.idl.model.GetIvUrlRequest

class IVControl (
    val type: IVType,
    val lifecycle: LifecycleCoroutineScope,
    val webView: WVWebView,
    val listener: OnIVControlListener,
){
    // 无维token
    private var havanaIvToken: String = ""

    // 成功host
    companion object {
        /**
         * This is matched as a substring of the whole URL, so it can appear anywhere in the URL
         * and still count.
         */
        const val SUCCESS_HOST = "127.0.0.1"
        const val HAVANA_IV_TOKEN_PARAM = "havana_iv_token"
    }

    // 无维回调函数listener
    interface OnIVControlListener {
        fun onIVVerifySuccess(havanaIvToken: String)

        /**
         * The default does nothing, so implementers only have to handle success.
         */
        fun onIVVerifyFailed(error: Throwable) {
            // do nothing.
        }
    }

    init {
        // The request waits until the scope reaches STARTED and runs once for each instance.
        lifecycle.launchWhenStarted {
            AccountRpc.getIVUrl(GetIvUrlRequest(type.actionType))
                .onSuccess {
                    loadUrl(it.url)
                }
                .onFailure {
                    TraceUtil.error("IVControl", "getIVUrl", it)
                    onFailed(it)
                }
        }
    }

    /**
     * 加载无维url
     */
    private fun loadUrl(url: String) {
        // For an empty URL, no client is installed, the view is left as it was, and the listener
        // is never called.
        if (url.isEmpty()) return
        webView.visibility = View.VISIBLE
        webView.settings.domStorageEnabled = true
        webView.settings.javaScriptEnabled = true
        webView.settings.blockNetworkImage = false
        webView.loadUrl(url)
        webView.webViewClient = object : WebViewClient() {
            // Loading the URL here and returning true keeps every navigation inside this web view.
            override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
                TraceUtil.trace("[SafeBoxPasswordFragment] shouldOverrideUrlLoading url=", url)
                if (url != null) {
                    view.loadUrl(url)
                }
                return true
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                val ivToken = getTVToken(url)
                if (!ivToken.isNullOrEmpty()) {
                    havanaIvToken = ivToken
                    // 成功
                    onSuccess()
                }
                super.onPageStarted(view, url, favicon)
            }
        }
        // Every key press other than back calls onSuccess, which does nothing until a token is
        // stored. Returning false leaves the event unconsumed.
        webView.setOnKeyListener { view, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN && keyCode != KeyEvent.KEYCODE_BACK) {
                onSuccess()
            }
            false
        }
    }

    /**
     * 成功
     */
    fun onSuccess() {
        // Once a token exists, each call hides the view and notifies the listener again.
        if (havanaIvToken.isEmpty()) return
        webView.visibility = View.GONE
        //成功
        listener.onIVVerifySuccess(havanaIvToken)
    }

    /**
     * 失败
     */
    fun onFailed(error: Throwable) {
        listener.onIVVerifyFailed(error)
    }

    /**
     * 获取无维token
     */
    fun getIVToken(): String{
        return havanaIvToken
    }

    private fun getTVToken(url: String?): String? {
        var ivToken: String? = null
        if (!url.isNullOrEmpty() && url.contains(SUCCESS_HOST)) {
            try {
                // This is null when the parameter is absent, so the caller treats that case as no
                // token.
                ivToken = Uri.parse(url).getQueryParameter(HAVANA_IV_TOKEN_PARAM)
            } catch (e: Exception) {
                TraceUtil.error("IVControl", "uri parse", e)
            }
        }
        return ivToken
    }
}
