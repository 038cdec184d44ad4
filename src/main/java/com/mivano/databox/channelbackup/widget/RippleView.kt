/*
 * Draws RIPPLE_COUNT circles that grow from the view's centre and fade out, driven by one looping
 * 0..1 ValueAnimator that invalidates the view on each update. updateAnimation runs the animator
 * only while the view is attached and shown; it is called on attach and on each visibility change,
 * and detach cancels the animator. updateColor sets the paint colour, and each circle scales that
 * colour's alpha.
 */
package com.mivano.databox.channelbackup.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import kotlin.math.min

/**
 * 水波纹: circles grow from the centre and fade out, one after another, while the view is shown.
 */
class RippleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    companion object {
        private const val RIPPLE_COUNT = 3
        private const val RIPPLE_DURATION = 2000L
    }

    private val ripplePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rippleAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = RIPPLE_DURATION
        // The animator repeats until updateAnimation or onDetachedFromWindow cancels it.
        repeatCount = ValueAnimator.INFINITE
        interpolator = LinearInterpolator()
        addUpdateListener { invalidate() }
    }

    fun updateColor(@ColorRes colorRes: Int) {
        ripplePaint.color = ContextCompat.getColor(context, colorRes)
        invalidate()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        updateAnimation()
    }

    override fun onDetachedFromWindow() {
        rippleAnimator.cancel()
        super.onDetachedFromWindow()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        updateAnimation()
    }

    private fun updateAnimation() {
        if (isAttachedToWindow && isShown) {
            // The isStarted check keeps a running cycle from restarting when visibility changes
            // while the view is already shown.
            if (!rippleAnimator.isStarted) rippleAnimator.start()
        } else {
            rippleAnimator.cancel()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val maxRadius = min(width, height) / 2f
        val progress = rippleAnimator.animatedValue as Float
        val color = ripplePaint.color
        for (i in 0 until RIPPLE_COUNT) {
            // Each ripple is offset by i/RIPPLE_COUNT of a cycle. At progress 0.5 the fractions
            // are 0.5, 0.83 and 0.17, so the radius grows with the fraction and the alpha falls to
            // 0 at the edge.
            val fraction = (progress + i.toFloat() / RIPPLE_COUNT) % 1f
            ripplePaint.alpha = (Color.alpha(color) * (1f - fraction)).toInt()
            canvas.drawCircle(width / 2f, height / 2f, maxRadius * fraction, ripplePaint)
        }
        // Restores the full colour, alpha included, because the loop changed the paint's alpha and
        // the next frame must scale from the original again.
        ripplePaint.color = color
    }
}
