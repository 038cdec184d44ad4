/*
 * Draws a translucent black overlay with a transparent circle cut out of its center, and grows
 * that circle from zero until the whole view is uncovered. startAnimation runs a ValueAnimator
 * whose updates store the radius in currentRadius and invalidate, so onDraw repaints the overlay
 * and clears the circle at the new size. isAnimationRunning blocks a second start while one is
 * running. onEnd runs once, whether the animator finishes or is cancelled, including the cancel in
 * onDetachedFromWindow.
 */
package com.mivano.databox.mediaplayer.video.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import kotlin.math.sqrt

class HollowCircleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val bgColor = Color.parseColor("#80000000")
    private val animationDuration: Long = 1000L
    private val paint = Paint().apply {
        isAntiAlias = true
        color = Color.TRANSPARENT
        // CLEAR mode makes drawCircle erase the pixels it covers to fully transparent instead of
        // painting them, so the paint color has no effect.
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }
    private var currentRadius = 0f
    private var valueAnimator: ValueAnimator? = null
    private var isAnimationRunning = false


    /**
     * The hardware layer gives CLEAR an offscreen buffer to erase into; without it the hole could
     * show black instead of the content behind the view.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // 切换至离屏缓冲渲染
        setLayerType(LAYER_TYPE_HARDWARE, null)

        // 计算中心点坐标
        val centerX = width / 2f
        val centerY = height / 2f

        // The overlay must be filled before the circle is cleared; reversing the two draws would
        // paint over the hole.
        canvas.drawColor(bgColor)
        canvas.drawCircle(centerX, centerY, currentRadius, paint)
    }

    /**
     * maxRadius is half the diagonal, the distance from the center to a corner, so the final
     * circle covers every pixel; for example 1080x1920 gives about 1101. Before layout, width and
     * height are 0, so the radius stays 0.
     */
    fun startAnimation(onEnd: (() -> Unit)?) {
        if (isAnimationRunning) return
        // 计算最大的圆半径
        val maxRadius = (sqrt((width * width + height * height).toDouble()) / 2)
        valueAnimator = ValueAnimator.ofFloat(0f, maxRadius.toFloat()).apply {
            interpolator = AccelerateDecelerateInterpolator()
            duration = animationDuration
            addUpdateListener { animation ->
                currentRadius = animation.animatedValue as Float
                invalidate()
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    isAnimationRunning = true
                }

                override fun onAnimationEnd(animation: Animator) {
                    // cancel() calls onAnimationCancel and then onAnimationEnd; the flag is
                    // already false by then, so onEnd is not invoked a second time.
                    if (!isAnimationRunning) return
                    isAnimationRunning = false
                    onEnd?.invoke()
                }

                override fun onAnimationCancel(animation: Animator) {
                    isAnimationRunning = false
                    onEnd?.invoke()
                }

                override fun onAnimationRepeat(animation: Animator) {}

            })
            start()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling still reaches onAnimationCancel, so callers get onEnd even when the view
        // leaves the window mid-reveal.
        valueAnimator?.cancel()
    }
}
