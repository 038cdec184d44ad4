/*
 * Toggles a view's enabled state, dimming it to 30% opacity when disabled and full opacity
 * otherwise.
 */
package com.mivano.databox.share.launch

import android.view.View

object ShareLaunchViewHelper {

    const val DISABLE_ALPHA = 0.3f
    const val ENABLE_ALPHA = 1f

    fun updateEnable(view: View, enable: Boolean) {
        view.isEnabled = enable
        view.alpha = if (enable) ENABLE_ALPHA else DISABLE_ALPHA
    }
}
