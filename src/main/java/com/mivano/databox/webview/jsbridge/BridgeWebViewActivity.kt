/*
 * Shows the bridge web view and reads from its intent whether the back key may first go back
 * inside the web page, through the current fragment, before the screen closes.
 */
package com.mivano.databox.webview.jsbridge

import android.os.Bundle

open class BridgeWebViewActivity : BaseBridgeWebViewActivity() {
    var disableWebGoBack = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        disableWebGoBack = intent.getBooleanExtra(BridgeWebHelper.EXTRA_DISABLE_WEB_GO_BACK, false)
    }

    override fun onBackPressed() {
        if (!disableWebGoBack) {
            getCurrentFragment()?.run {
                if (pressBack()) {
                    return
                }
            }
        }
        super.onBackPressed()
    }
}
