/*
 * Runs the bridge page with the full-screen layout. This class is used for FULLSCREEN mode and is
 * the base of the float variant, which inherits the portrait lock set up below.
 */
package com.mivano.databox.jsbridge

import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import com.mivano.databox.R

open class TransparentBridgeWebViewActivity : BridgeWebViewActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lock to portrait, except on API 26
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    override val layoutId: Int
        get() = R.layout.activity_bridge_webview_full


}
