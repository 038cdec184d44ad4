/*
 * Holds fixed page name and SPM identifier strings for the internal web view page.
 */
package com.mivano.databox.webview

object WebViewSpmConst {
    // 内部WebView的PageName
    const val INTERNAL_WEB_VIEW_PAGE_NAME = "Page_internal_webview"

    const val INTERNAL_WEB_VIEW_PAGE_SPM_CNT = "smartdrive.b15010532"
}
