/*
 * Draws a horizontal progress bar whose look depends on a TaskStateEnum, with an animated fill and
 * a cap circle at the bar's end. The setters only record target values and elapsedRealtime
 * timestamps, then request a redraw. onDraw works out the animation fractions from those
 * timestamps, picks a paint for the state, and keeps invalidating until every animation has
 * finished. Width-dependent shaders are rebuilt in onSizeChanged. Entering RUNNING fades the bar
 * from faded copies of startColor to the full gradient over 300 ms. A switch from RUNNING to
 * COMPLETED shows the full bar for 200 ms, then draws nothing.
 */
package com.mivano.databox.biz.transfer.progressview

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RadialGradient
import android.graphics.Shader
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.annotation.FloatRange
import androidx.annotation.IntRange
import androidx.core.graphics.ColorUtils
import com.mivano.pantransfer.task.enums.TaskStateEnum
import unnamed.DensityUtil

class GradientLinearProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    //动画时间
    private val runAnimDurationMs = 300
    /**
     * Length of time the full bar stays visible after a switch from RUNNING to COMPLETED.
     */
    private val completeAnimDurationMs = 200
    /**
     * Length of time the displayed progress takes to move linearly from its current value to a new
     * target.
     */
    private val progressAnimDurationMs = 500

    /**
     * Stroke width of the bar, which is also the diameter of the solid cap circle.
     */
    private val strokeWidth = DensityUtil.dpToPx(context, 4f)
    /**
     * Radius of the cap glow. It sets the WRAP_CONTENT height (12 dp) and the inset of the bar's
     * end.
     */
    private val capRadius = DensityUtil.dpToPx(context, 6f)

    //绘制进度条画笔
    private val basePaint = Paint()
    private val barPaint = Paint()
    private val pausedPaint = Paint()
    private val waitingPaint = Paint()
    private val failedPaint = Paint()

    private val startColor = 0xff637DFF.toInt()
    private val endColor = 0xffFFBA7A.toInt()
    /**
     * The first stop is startColor at 20% alpha, so the bar starts faint and reaches full colour
     * from position 0.74 onward.
     */
    private val gradientColors = intArrayOf(
        withAlpha(startColor, .2f),
        startColor,
        0xffFF74C7.toInt(),
        endColor
    )

    private val gradientPositions = floatArrayOf(
        0.0f,
        0.74f,
        0.92f,
        1f
    )

    private val baseColor = startColor
    /**
     * These colours are where the RUNNING fade starts. Alphas are 0.2 + pos × 0.8; for stops 0,
     * 0.74, 0.92 and 1 that gives 0.2, 0.792, 0.936 and 1.0, which become 51, 201, 238 and 255.
     */
    private val blendedBaseColors = IntArray(gradientPositions.size).also {
        for (i in gradientPositions.indices) {
            it[i] = withAlpha(baseColor, .2f + gradientPositions[i] * .8f)
        }
    }
    /**
     * Scratch array refilled on every RUNNING fade frame, so no colour array is allocated per
     * frame.
     */
    private val blendBuffer = IntArray(gradientPositions.size)

    private val headCircleColor = baseColor
    private val tailCircleColor = endColor

    private val headCapPaint = Paint()

    private val tailCapPaint = Paint()

    private val headGlowPaint = Paint()

    private val tailGlowPaint = Paint()

    // 进度条终点x轴距离
    private var lineEndX: Float = 0f

    // 动画开始时间戳毫秒
    private var runStartTime: Long = 0L

    // 动画终止时间戳毫秒
    private var completeEndTime: Long = 0L

    // 当前显示的进度
    private var displayedProgress: Float = 0f

    // 目标进度
    private var targetProgress: Int = 0

    // 进度间隔
    private var progressStep: Float = 0f

    // 进度开始时间戳
    private var progressStartTime: Long = 0L

    // 进度结束时间戳
    private var progressEndTime: Long = 0L

    //当前进度状态
    private var currentState: TaskStateEnum? = null

    /**
     * The five bar paints share the same setup and differ only in the shaders assigned in
     * onSizeChanged and onDraw.
     */
    init {
        basePaint.apply {
            strokeWidth = this@GradientLinearProgressView.strokeWidth
            isAntiAlias = true
            strokeCap = Paint.Cap.ROUND
            style = Paint.Style.FILL
        }

        barPaint.apply {
            strokeWidth = this@GradientLinearProgressView.strokeWidth
            isAntiAlias = true
            strokeCap = Paint.Cap.ROUND
            style = Paint.Style.FILL
        }

        pausedPaint.apply {
            strokeWidth = this@GradientLinearProgressView.strokeWidth
            isAntiAlias = true
            strokeCap = Paint.Cap.ROUND
            style = Paint.Style.FILL
        }

        waitingPaint.apply {
            strokeWidth = this@GradientLinearProgressView.strokeWidth
            isAntiAlias = true
            strokeCap = Paint.Cap.ROUND
            style = Paint.Style.FILL
        }

        failedPaint.apply {
            strokeWidth = this@GradientLinearProgressView.strokeWidth
            isAntiAlias = true
            strokeCap = Paint.Cap.ROUND
            style = Paint.Style.FILL
        }

        headCapPaint.apply {
            isAntiAlias = true
            style = Paint.Style.FILL
        }
        tailCapPaint.apply {
            isAntiAlias = true
            style = Paint.Style.FILL
        }
        // The tail cap and tail glow never change, so they are set once here, unlike the head
        // paints, which are updated per frame.
        tailCapPaint.color = tailCircleColor

        headGlowPaint.apply {
            isAntiAlias = true
            style = Paint.Style.FILL
        }
        tailGlowPaint.apply {
            isAntiAlias = true
            style = Paint.Style.FILL
        }
        tailGlowPaint.shader = createGlowShader(tailCircleColor)
    }

    /**
     * It scales the 0–1 fraction to 0–255 and truncates, so 0.2 becomes 51 and 0.33 becomes 84.
     */
    private fun withAlpha(color: Int, @FloatRange(from = 0.0, to = 1.0) alpha: Float): Int {
        val alpha = (0xff * alpha).toInt()
        return ColorUtils.setAlphaComponent(color, alpha)
    }

    private fun createGlowShader(color: Int): Shader {
        // Centred at the origin because onDraw translates the canvas to the cap centre first; it
        // fades to transparent at capRadius.
        return RadialGradient(0f, 0f, capRadius, withAlpha(color, 0.33f), 0, Shader.TileMode.CLAMP)
    }

    /**
     * The gradient spans 0 to the current width, so it must be rebuilt whenever the width changes;
     * null positions space the colours evenly.
     */
    private fun createBarShader(colors: IntArray, positions: FloatArray? = null): Shader =
        LinearGradient(
            0f,
            0f,
            width.toFloat(),
            0f,
            colors,
            positions,
            Shader.TileMode.CLAMP
        )

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            // The height is truncated from 2 × capRadius, so the glow circle fits vertically.
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), (capRadius * 2).toInt())
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The bar ends capRadius before the right edge, so the glow at 100% is not clipped.
        lineEndX = w - capRadius
        barPaint.shader = createBarShader(gradientColors, gradientPositions)
        pausedPaint.shader = createBarShader(intArrayOf(0x1484858D, 0x3384858D))
        waitingPaint.shader = createBarShader(intArrayOf(0x1484858D, 0x3384858D))
        failedPaint.shader = createBarShader(intArrayOf(0x1EF35B51, 0x7AF35B51))
    }

    /**
     * A RUNNING fade starts only when the view enters RUNNING from another state or from null, so
     * repeated RUNNING calls do not restart it. COMPLETED opens the 200 ms window only when it
     * follows RUNNING.
     */
    private fun setCurrentTypeInfo(type: TaskStateEnum) {
        if (type == TaskStateEnum.RUNNING && currentState != TaskStateEnum.RUNNING) {
            val now = SystemClock.elapsedRealtime()
            runStartTime = now
            completeEndTime = now + runAnimDurationMs
        } else if (type == TaskStateEnum.COMPLETED && currentState == TaskStateEnum.RUNNING) {
            val now = SystemClock.elapsedRealtime()
            runStartTime = now
            completeEndTime = now + completeAnimDurationMs
        }
        this.currentState = type
    }

    fun setCurrentType(type: TaskStateEnum) {
        setCurrentTypeInfo(type)
        postInvalidate()
    }

    /**
     * The value is clamped to 0–100. progressStep is measured from the value last drawn, so a new
     * target set mid-animation carries on from where the bar is. For example, displayed 30 and
     * target 80 give a step of 50.
     */
    private fun setProgressInfo(progress: Int) {
        var p = progress
        when {
            p < 0 -> {
                p = 0
            }
            p > 100 -> {
                p = 100
            }
        }

        this.targetProgress = p
        this.progressStep = p - this.displayedProgress

        val now = SystemClock.elapsedRealtime()
        progressStartTime = now
        progressEndTime = now + progressAnimDurationMs
    }

    fun setProgress(@IntRange(from = 0, to = 100) progress: Int) {
        setProgressInfo(progress)
        postInvalidate()
    }

    fun setStateAndProgress(type: TaskStateEnum, progress: Int) {
        // Progress is set before the state, and both changes share one redraw.
        setProgressInfo(progress)
        setCurrentTypeInfo(type)
        postInvalidate()
    }

    override fun onDraw(canvas: Canvas) {

        // Nothing is drawn until a state has been set.
        val currentState = this.currentState ?: return

        val now = SystemClock.elapsedRealtime()
        // f is the fraction of the progress animation done; at 250 ms of 500 it is 0.5. A zero or
        // negative step jumps straight to 1, so decreases show at once.
        val f = when {
            now <= progressStartTime -> {
                0f
            }
            now >= progressEndTime || progressStep <= 0 -> {
                1f
            }
            else -> {
                (now - progressStartTime).toFloat() / progressAnimDurationMs
            }
        }

        // With target 80, step 50 and f 0.5, this gives 80 − 0.5 × 50 = 55.
        displayedProgress = targetProgress - (1 - f) * progressStep
        // The floor of 1 keeps ratio above zero, since ratio is later used as a divisor and as a
        // scale factor.
        if (displayedProgress < 1) {
            displayedProgress = 1f
        }

        var bar: Paint? = null
        var capCircle: Paint? = null
        var glowCircle: Paint? = null
        var animDelay = -1L

        when (currentState) {
            TaskStateEnum.WAITING -> {
                bar = waitingPaint
            }
            TaskStateEnum.RUNNING -> {

                val start = runStartTime
                val end = completeEndTime

                // Before the fade window or after it ends, the bar shows the full gradient with
                // the tail cap.
                if (start + 1L > now || end <= now) {
                    //如果动画还未开始，或者动画已经结束
                    bar = barPaint
                    capCircle = tailCapPaint
                    glowCircle = tailGlowPaint
                } else {
                    // Fraction of the 300 ms fade; at 150 ms the gradient and cap colours are
                    // halfway between their start and end colours.
                    val f1 = (now - start).toFloat() / runAnimDurationMs

                    val barPaint = basePaint
                    bar = barPaint

                    for (i in gradientColors.indices) {
                        blendBuffer[i] =
                            ColorUtils.blendARGB(blendedBaseColors[i], gradientColors[i], f1)
                    }
                    barPaint.shader = createBarShader(blendBuffer, gradientPositions)
                    capCircle = headCapPaint

                    val capColor = ColorUtils.blendARGB(headCircleColor, tailCircleColor, f1)
                    headCapPaint.color = capColor

                    glowCircle = headGlowPaint
                    headGlowPaint.shader = createGlowShader(capColor)

                    // Zero forces another frame immediately, even after the progress animation has
                    // ended.
                    animDelay = 0L
                }
            }
            TaskStateEnum.PAUSED -> {
                bar = pausedPaint
            }
            TaskStateEnum.COMPLETED -> {
                val finEndTime = completeEndTime
                // The full bar stays for the rest of the window, with one delayed redraw at its
                // end; that frame returns without drawing, so the bar disappears.
                if (finEndTime - now > 0) {
                    bar = barPaint
                    capCircle = tailCapPaint
                    glowCircle = tailGlowPaint
                    animDelay = finEndTime - now
                } else {
                    return
                }
            }
            TaskStateEnum.FAILED -> {
                bar = failedPaint
            }
            else -> {
                return
            }
        }

        val ratio = displayedProgress / 100
        canvas.save()
        // The scale is uniform about the left edge at mid-height, so the line ends at ratio ×
        // lineEndX. The stroke width is divided by ratio so it draws at strokeWidth; at 50%, 4 dp
        // / 0.5 = 8 dp, scaled back to 4 dp.
        canvas.scale(ratio, ratio, 0f, height / 2f)
        bar!!.strokeWidth = strokeWidth / ratio
        canvas.drawLine(0f, height / 2f, lineEndX, height / 2f, bar)

        if (capCircle != null && glowCircle != null) {
            // Restoring removes the scale, so the caps are drawn at full size at the bar's scaled
            // end.
            canvas.restore()
            canvas.translate(ratio * lineEndX, height / 2f)
            canvas.drawCircle(0f, 0f, capRadius, glowCircle)
            // The glow fills capRadius, and on top sits a solid cap as wide as the bar.
            canvas.drawCircle(0f, 0f, strokeWidth / 2, capCircle)
        }

        // It redraws every frame while either animation is running; otherwise it schedules only
        // the COMPLETED end-of-window redraw.
        if (f < 1f || animDelay == 0L) {
            invalidate()
        } else if (animDelay > 0L) {
            postInvalidateDelayed(animDelay)
        }
    }

}
