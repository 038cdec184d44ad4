package com.mivano.databox.share.launch

import android.view.View

object ShareLaunchViewHelper {

    const val DISABLE_ALPHA = 0.3f
    const val ENABLE_ALPHA = 1f

    /**
     * Disabled views stay visible but are dimmed to 30% opacity.
     */
    fun View.updateEnable(enable: Boolean) {
        isEnabled = enable
        alpha = if (enable) ENABLE_ALPHA else DISABLE_ALPHA
    }
}
