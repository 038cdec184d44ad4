/*
 * Draws a flat base color, then a gradient as wide as the bounds whose translation follows the
 * time since start(). start() and stop() switch a self-rescheduling frame runnable that
 * invalidates the drawable about every 16 ms while running.
 */
package com.mivano.databox.photos.widgets.loading

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Shader
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.os.SystemClock
import androidx.core.content.ContextCompat
import com.mivano.databox.photos.R

/**
 * Loading placeholder background: a light band that sweeps across the bounds from left to right,
 * moving speed pixels a second, until stop() is called.
 */
class ScrollingGradient(context: Context, private val speed: Int) : Drawable(), Animatable {

    private val baseColor = ContextCompat.getColor(context, R.color.ui_basic_white_tertiary)
    private val highlightColor = ContextCompat.getColor(context, R.color.ui_basic_white)

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val shaderMatrix = Matrix()
    private var running = false
    private var startTime = 0L

    /**
     * The running check stops a frame that was already queued when stop() ran.
     */
    private val frame = object : Runnable {
        override fun run() {
            if (!running) return
            invalidateSelf()
            scheduleSelf(this, SystemClock.uptimeMillis() + FRAME_DELAY)
        }
    }

    /**
     * The gradient spans exactly the bounds width, so it is rebuilt here and draw() only moves it.
     */
    override fun onBoundsChange(bounds: android.graphics.Rect) {
        super.onBoundsChange(bounds)
        val width = bounds.width().toFloat()
        paint.shader = LinearGradient(
            0f, 0f, width, 0f,
            intArrayOf(baseColor, highlightColor, baseColor), floatArrayOf(0f, 0.5f, 1f),
            Shader.TileMode.CLAMP
        )
    }

    override fun draw(canvas: Canvas) {
        val bounds = bounds
        val width = bounds.width()
        if (width <= 0) return
        canvas.drawColor(baseColor)
        // When stopped, elapsed is 0 and the offset is -width, so CLAMP fills the bounds with the
        // base color, which is why stop() invalidates. With width 300 and speed 600, 500 ms gives
        // 300 % 600 - 300 = 0, the highlight centered.
        val elapsed = if (running) SystemClock.uptimeMillis() - startTime else 0L
        // The band starts one width to the left and leaves on the right, then starts again.
        val offset = (elapsed * speed / 1000f) % (2 * width) - width
        shaderMatrix.setTranslate(bounds.left + offset, 0f)
        paint.shader?.setLocalMatrix(shaderMatrix)
        canvas.drawRect(bounds, paint)
    }

    override fun start() {
        if (running) return
        running = true
        // Resetting startTime on each start makes the sweep begin again from the left.
        startTime = SystemClock.uptimeMillis()
        scheduleSelf(frame, startTime + FRAME_DELAY)
    }

    override fun stop() {
        if (!running) return
        running = false
        unscheduleSelf(frame)
        invalidateSelf()
    }

    override fun isRunning(): Boolean = running

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    companion object {
        /**
         * 16 ms between frames, about 60 frames a second.
         */
        private const val FRAME_DELAY = 16L
    }
}
