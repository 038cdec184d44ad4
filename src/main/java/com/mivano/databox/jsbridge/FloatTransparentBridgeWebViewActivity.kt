/*
 * Shows the bridge page in a panel of limited height. After the base setup it sizes the container
 * from Args.showPageFloatWindowHeight. That value is converted from dp to pixels and capped at the
 * screen height minus the container's vertical margins. The close icon calls closeWindow.
 */
package com.mivano.databox.jsbridge

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.mivano.databox.R
import unnamed.DensityUtil

class FloatTransparentBridgeWebViewActivity : TransparentBridgeWebViewActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = findViewById<View>(R.id.layout_container)
        val ivClose = findViewById<View>(R.id.iv_close)

        val pageArgs = args
        if (pageArgs != null) {
            val layoutParams = container.layoutParams
            var topMargin: Int = 0
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                topMargin += layoutParams.topMargin + layoutParams.bottomMargin
            }

            // For example, on a 2000 px screen with 100 px of margins and a density of 3: 500 dp
            // gives 1500 px, which is kept, while 800 dp gives 2400 px, which is cut to 1900.
            val maxHeight = DensityUtil.getDisplayMetrics(this).heightPixels - topMargin
            val height = DensityUtil.dp2px(this, pageArgs.showPageFloatWindowHeight)
            layoutParams.height = Math.min(height, maxHeight)
            container.setLayoutParams(layoutParams)
        }

        ivClose.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                closeWindow()
            }
        })
    }

    override val layoutId: Int
        get() = R.layout.activity_bridge_webview_float

}
