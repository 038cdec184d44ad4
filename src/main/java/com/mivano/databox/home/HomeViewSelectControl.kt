/*
 * Animates a select mode for home views. Entering it shrinks every view in shrinkViews while
 * fading in markView. Leaving it cancels any running animation, restores full scale at once and
 * hides markView. The animator is kept in a field so the exit path can stop it partway through.
 */
package com.mivano.databox.home

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.mivano.common.util.scaleXY

/**
 * 控制 Home View 选择功能相关逻辑的类
 */
class HomeViewSelectControl(
    @JvmField val shrinkViews: List<View>,
    @JvmField val markView: View
) {
    /**
     * Set when a shrink starts and cleared on exit, so leaving select mode can cancel it.
     */
    private var shrinkAnimator: ValueAnimator? = null

    /**
     * 更新多选的效果
     */
    fun updateSelectView(shrink: Boolean) {
        if (shrink) {
            shrinkAnimator = buildShrinkValueAnimator().apply {
                addUpdateListener {
                    val value = it.animatedValue as Float
                    // Maps progress 0..1 to scale 1..0.95, so halfway (0.5) gives 0.975.
                    val scale = DEFAULT_SHRINK_VALUE - value * VALUE_ANIMATOR_OFFSET
                    shrinkViews.forEach { view -> view.scaleXY(scale) }
                    markView.alpha = value
                }
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        markView.visibility = View.VISIBLE
                    }
                })
            }.also { it.start() }
        } else {
            // Cancel first so that a later update frame cannot reapply a shrunken scale after the
            // reset below.
            shrinkAnimator?.cancel()
            shrinkAnimator = null
            shrinkViews.forEach {
                it.scaleXY(DEFAULT_SHRINK_VALUE)
            }
            markView.visibility = View.GONE
        }
    }

    companion object {
        fun buildShrinkValueAnimator(): ValueAnimator = ValueAnimator.ofFloat(0F, 1F).apply {
            duration = 300
            interpolator = FastOutSlowInInterpolator()
        }

        const val DEFAULT_SHRINK_VALUE = 1F
        const val VALUE_ANIMATOR_OFFSET = 0.05F
    }
}
