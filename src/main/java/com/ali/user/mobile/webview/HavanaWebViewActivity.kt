/*
 * When the activity is destroyed, the web view is destroyed first. Then, through reflection, the
 * "aliRequestAdapter" field declared on its direct superclass is read, and if it holds an
 * AliNetworkAdapter, that adapter's "webView" field is set to null. Reflection failures are
 * ignored, and mWebView is cleared either way.
 */
package com.ali.user.mobile.webview

import android.taobao.windvane.extra.uc.AliNetworkAdapter

class HavanaWebViewActivity : WebViewActivity() {
    override fun onDestroy() {
        super.onDestroy()
        mWebView?.destroy()
        try {
            mWebView?.let { webView ->
                val clazz = webView.javaClass.superclass
                clazz?.let { clz ->
                    val aliRequestAdapterField = clz.getDeclaredField("aliRequestAdapter")
                    // getDeclaredField searches only that one class, so the field must be declared
                    // exactly on the superclass. Otherwise the catch below absorbs the error.
                    aliRequestAdapterField.isAccessible = true
                    val webField = aliRequestAdapterField.get(webView)

                    (webField as? AliNetworkAdapter)?.javaClass?.run {
                        // The lookup uses the adapter's runtime class, so a subclass that does not
                        // declare "webView" itself throws and is ignored.
                        val adapterField = getDeclaredField("webView")
                        adapterField.isAccessible = true
                        adapterField.set(webField, null)
                    }
                }
            }
        } catch (e: Exception) {
        }
        // This is reached whether or not the reflection succeeded.
        mWebView = null
    }
}
