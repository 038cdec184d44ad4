/*
 * A linear progress view that gives its base class a bottom-line Y ratio of 1 and turns the
 * progress shadow off.
 */
package com.mivano.pantransfer.widgets

import android.content.Context
import android.util.AttributeSet

/**
 * 底部显示的进度条
 */
class BottomLineProgressView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AbstractLinearProgressView(context, attrs, defStyleAttr) {

    /**
     * Only this ratio and the shadow flag differ from the base view.
     */
    override fun getBottomLinePositionYRatio(): Float {
        return 1F
    }

    override fun hasProgressShadow(): Boolean {
        return false
    }
}
