package com.mivano.databox.biz.share

import androidx.fragment.app.Fragment
import com.mivano.databox.webview.jsbridge.BridgeWebHelper

/**
 * Opens the membership purchase page, telling it the scene and action that led there.
 */
fun Fragment.goPurchase(scene: String, action: String) {
    BridgeWebHelper.launchBusinessPage(context, scene, action)
}
