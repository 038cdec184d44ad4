/*
 * The default onHandler returns false, declining every hit unless overridden.
 */
package com.mivano.databox.webview.jsbridge.decorator

import android.webkit.WebView

interface LongClickHandler {
    fun onHandler(hitTestResult: WebView.HitTestResult): Boolean = false
}
