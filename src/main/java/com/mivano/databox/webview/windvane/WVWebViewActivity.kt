/*
 * Base WindVane WebView screen. onCreate reads the URL extra and closes with a toast if it is
 * blank. Otherwise it sets up the back button and WebView settings, then loads the URL. The
 * WebView client is a chain: WVWebViewOverrideClient, then a tracing wrapper, then an inner
 * client. The inner client intercepts bridge URLs and calls the setToolbarRightView hook after
 * each page. The toolbar back button, the back key and onBackPressed all go through pressBack,
 * which steps back in the WebView history before the screen closes.
 */
package com.mivano.databox.webview.windvane

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.taobao.windvane.webview.WVWebChromeClient
import android.view.KeyEvent
import android.webkit.WebView
import android.webkit.WebViewClient
import com.mivano.common.R
import com.mivano.common.activity.BaseActivity
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.log.TraceUtil
import com.mivano.common.webview.WebViewTraceWrapClient
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.uikit.activity.inflateViewBinding
import com.mivano.databox.webview.databinding.ActivityWvWebviewBinding
import com.mivano.databox.webview.jsbridge.BridgeController

open class WVWebViewActivity : BaseActivity() {

    val binding: ActivityWvWebviewBinding by inflateViewBinding(ActivityWvWebviewBinding::inflate)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The same key is written by launch here and in PrivacyWVWebViewActivity.
        val url = intent.getStringExtra("intent_key_url")
        if (url.isNullOrBlank()) {
            CustomToast.showToast(R.string.web_view_activity_args_error)
            TraceUtil.trace(TAG, "open url is empty")
            finish()
            return
        }

        setContentView(binding.root)

        // initWebView must run before loadUrl so the first page already gets JavaScript, DOM
        // storage and the bridge clients.
        initView()
        initWebView()
        loadUrl(url)
    }

    private fun loadUrl(url: String) {
        binding.webView.loadUrl(url)
    }

    private fun initView() {
        binding.llBack.setOnClickWithTracking {
            onBackPressed()
        }
    }

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    open fun initWebView() {
        binding.webView.settings.apply {
            domStorageEnabled = true
            javaScriptEnabled = true
            blockNetworkImage = false
        }

        binding.webView.apply {

            // The override client runs WindVane's own handling and forwards to this client; on
            // page finish, WindVane runs first and then the toolbar hook.
            webViewClient = WVWebViewOverrideClient(
                context,
                WebViewTraceWrapClient(TAG, object : WebViewClient() {
                    override fun onPageFinished(webView: WebView?, url: String?) {
                        super.onPageFinished(webView, url)
                        setToolbarRightView(url)
                    }

                    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                        if (url == null) return false
                        // There are two interception passes: one with the activity context and one
                        // with the URL alone. A true from either consumes the URL so the WebView
                        // does not load it.
                        if (BridgeController.onIntercept(this@WVWebViewActivity, url)) {
                            return true
                        }
                        return if (BridgeController.onIntercept(url)) {
                            true
                        } else {
                            super.shouldOverrideUrlLoading(view, url)
                        }
                    }

                }))
            webChromeClient = WVWebChromeClient()
        }
    }

    override fun onBackPressed() {
        if (pressBack()) return
        super.onBackPressed()
    }

    /**
     * Returns true after moving back one page, so callers must not also close the screen; it
     * returns false when there is no history.
     */
    open fun pressBack(): Boolean {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
            return true
        }
        return false
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The back key is consumed only when the WebView actually went back; otherwise the default
        // handling runs, which may close the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && pressBack()) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        // The history is cleared and the WebView destroyed before super.onDestroy, while the
        // binding is still in use.
        binding.webView.clearHistory()
        binding.webView.destroy()
        super.onDestroy()
    }

    /**
     * Subclasses override this hook to fill binding.layoutRight; it is called with the URL of each
     * finished page, and that URL may be null.
     */
    open fun setToolbarRightView(url: String?) {}


    companion object {
        const val TAG = "WVWebViewActivity"

        @JvmStatic
        @JvmOverloads
        fun launch(activity: Activity, url: String, requestCode: Int? = null) {
            val intent = Intent(activity, WVWebViewActivity::class.java)
            intent.putExtra("intent_key_url", url)
            if (requestCode == null) {
                activity.startActivity(intent)
            } else {
                activity.startActivityForResult(intent, requestCode)
            }
        }
    }
}
