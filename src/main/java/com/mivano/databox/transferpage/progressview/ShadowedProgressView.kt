/*
 * A linear progress bar that turns on the base class's progress shadow and returns 0.85 as the
 * vertical ratio for its bottom line position.
 */
package com.mivano.databox.transferpage.progressview

import android.content.Context
import android.util.AttributeSet

import com.mivano.pantransfer.widgets.AbstractLinearProgressView

/**
 * <p>带阴影效果的进度条</p>
 *
 */
class ShadowedProgressView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : AbstractLinearProgressView(context, attrs, defStyleAttr) {
    /**
     * {@inheritDoc}
     */
    override fun hasProgressShadow(): Boolean {
        return true
    }

    override fun getBottomLinePositionYRatio(): Float {
        return 0.85f
    }
}
