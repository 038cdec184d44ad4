/*
 * Base screen that shows one URL, passed under "intent_key_url", in a WebView. onCreate checks the
 * URL and sets the layout. It then wires the back button and calls the overridable initWebView
 * before loading the page. The back button, the back key and system back all go through pressBack.
 * By default pressBack walks the WebView history before letting the activity close. onDestroy
 * clears and destroys the WebView.
 */
package com.mivano.databox.webview.biz

import android.os.Bundle
import android.view.KeyEvent
import android.webkit.WebViewClient
import com.mivano.common.R
import com.mivano.common.activity.BaseActivity
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.log.TraceUtil
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.uikit.activity.inflateViewBinding
import com.mivano.databox.webview.databinding.ActivityWebviewBinding

/**
 * @Desc 通用可传递Uri跳转H5的Activity
 */
abstract class WebViewActivity : BaseActivity() {
    companion object {
        const val TAG = "WebViewActivity"
    }

    /**
     * Subclasses reach the layout's views, such as the WebView and action bar, through this
     * binding.
     */
    val binding by inflateViewBinding(ActivityWebviewBinding::inflate)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val url: String? = intent.getStringExtra("intent_key_url")
        // A null or whitespace-only URL aborts before setContentView, so no view setup or WebView
        // settings run.
        if (url.isNullOrBlank()) {
            CustomToast.showToast(R.string.web_view_activity_args_error)
            TraceUtil.trace(TAG, "open url is empty.")
            finish()
            return
        }
        setContentView(binding.root)
        initView()
        // This runs before loadUrl so the client and JavaScript settings already apply to the
        // first page.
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

    open fun initWebView() {
        binding.webView.apply {
            settings.apply {
                domStorageEnabled = true
                javaScriptEnabled = true
                blockNetworkImage = false
            }
            webViewClient = object : WebViewClient() {}
        }
    }

    override fun onBackPressed() {
        if (pressBack()) return
        super.onBackPressed()
    }

    open fun pressBack(): Boolean {
        // Returns true when it handled back by stepping one page back in the history. False hands
        // back to the default handling.
        return if (binding.webView.canGoBack()) {
            binding.webView.goBack()
            true
        } else {
            false
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The key is consumed only when pressBack handled it. Otherwise the event goes on to the
        // default key handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && pressBack()) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        // The WebView is torn down before super.onDestroy and must not be used after this call.
        binding.webView.clearHistory()
        binding.webView.destroy()
        super.onDestroy()
    }
}
