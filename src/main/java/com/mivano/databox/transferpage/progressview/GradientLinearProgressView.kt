/*
 * Draws a progress bar whose look depends on a task state. The setters store a target progress,
 * the state and start timestamps. onDraw then derives the current values from
 * SystemClock.elapsedRealtime on every frame and keeps invalidating until each time window has
 * passed. Progress eases toward its target over 500 ms, and the bar is drawn by scaling the
 * canvas, so the width-sized shaders built in onSizeChanged stay fitted to the visible bar.
 * RUNNING adds a halo at the bar's end and fades its colors in over 300 ms. COMPLETED keeps the
 * running look for 200 ms after RUNNING and then draws nothing.
 */
package com.mivano.databox.transferpage.progressview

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
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.databox.library.util.dp2px
import com.mivano.pantransfer.task.enums.TaskStateEnum

/**
 * 渐变线性进度条
 */
class GradientLinearProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    companion object {
        // Hot-patch hook; when set and supporting a method id, the call is dispatched to it
        @Transient
        private var `$surgeonFlag`: ISurgeon? = null

        /**
         * Sets up all five bar paints; the stroke width set here is overwritten in onDraw before
         * every draw, where it is divided by the canvas scale.
         */
        private fun initProgressPaint(view: GradientLinearProgressView, paint: Paint) {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "-568411842")) {
                surgeon!!.`surgeon$dispatch`("-568411842", arrayOf<Any?>(view, paint))
                return
            }
            paint.strokeWidth = view.progressBarHeight
            paint.isAntiAlias = true
            paint.strokeCap = Paint.Cap.ROUND
            paint.style = Paint.Style.FILL
        }

        /**
         * Halo paints get their color or shader later: the running ones in init, the animation
         * ones on every fade frame in onDraw.
         */
        private fun initHaloPaint(paint: Paint) {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "-159238283")) {
                surgeon!!.`surgeon$dispatch`("-159238283", arrayOf<Any?>(paint))
                return
            }
            paint.isAntiAlias = true
            paint.style = Paint.Style.FILL
        }
    }

    var mCurrentType: TaskStateEnum? = null
    /**
     * Progress last drawn, from 1 to 100; onDraw recomputes it each frame and setProgressInfo
     * measures the next change from it, so a target set mid-animation eases on from what is
     * currently shown.
     */
    private var progress = 0f
    private val progressBarAnimationDuration = 300
    private val completedDelayed = 200
    /**
     * Signed distance from the drawn progress to the target; when it is zero or negative, onDraw
     * jumps straight to the target instead of easing.
     */
    private var changeProgress = 0f

    private val progressUnitTime = 500
    /**
     * Easing window, set by setProgressInfo to run progressUnitTime milliseconds from the call.
     */
    private var progressBeginTime = 0L
    private var progressEndTime = 0L
    private val progressBarHeight = dp2px(context, 4f).toFloat()        // 进度条高度
    private val haloBackgroundRadius = dp2px(context, 6f).toFloat()    // 圆环外圆半径
    /**
     * Line length at 100 %: the view width minus the halo's outer radius, so the halo of a full
     * bar stays inside the right edge.
     */
    private var maxWidth = 0f         // 总进度对应实际宽度
    /**
     * Color-transition window: 300 ms when RUNNING is entered, 200 ms when RUNNING turns into
     * COMPLETED.
     */
    private var animationBeginTime = 0L
    private var animationEndTime = 0L
    private val progressBarAnimationPaint = Paint()
    private val progressBarRunningPaint = Paint()
    private val progressBarPausedPaint = Paint()
    private val progressBarWaitingPaint = Paint()
    private val progressBarFailedPaint = Paint()

    private val progressBarStartColor = 0xFF637DFF.toInt()
    private val progressBarStopColor = 0xFFFFBA7A.toInt()
    /**
     * Running gradient stops at progressBarColorsPositions; the first stop is the start color at
     * alpha 0.2, which is 51 of 255.
     */
    private val progressBarRunningColors = intArrayOf(
        changeColorAlpha(progressBarStartColor, 0.2f),
        progressBarStartColor,
        0xFFFF74C7.toInt(),
        progressBarStopColor
    )
    private val progressBarColorsPositions = floatArrayOf(0f, 0.74f, 0.92f, 1f)
    private val progressBarAnimationBeginColor = progressBarStartColor
    /**
     * Start color with alpha rising along the stops, filled in init; the fade-in blends from these
     * toward progressBarRunningColors.
     */
    private val progressBarAnimationBeginColors =
        IntArray(progressBarColorsPositions.size)
    /**
     * Scratch array rewritten on every fade frame before the animation shader is rebuilt.
     */
    private val progressBarAnimationColors =
        IntArray(progressBarColorsPositions.size)

    private val haloBeginColor = progressBarStartColor
    private val haloEndColor = progressBarStopColor
    private val haloCenterAnimationPaint = Paint()
    private val haloCenterRunningPaint = Paint()
    private val haloBackgroundAnimationPaint = Paint()
    private val haloBackgroundRunningPaint = Paint()

    init {
        initProgressPaint(this, progressBarAnimationPaint)
        initProgressPaint(this, progressBarRunningPaint)
        initProgressPaint(this, progressBarPausedPaint)
        initProgressPaint(this, progressBarWaitingPaint)
        initProgressPaint(this, progressBarFailedPaint)
        // i and j run over the same indices. Alpha is 0.2 + 0.8 × position, so positions 0, 0.74,
        // 0.92 and 1 give alphas 51, 201, 238 and 255.
        for ((i, j) in progressBarColorsPositions.indices.withIndex()) {
            progressBarAnimationBeginColors[i] =
                changeColorAlpha(progressBarAnimationBeginColor, 0.2f + 0.8f * progressBarColorsPositions[j])
        }

        initHaloPaint(haloCenterAnimationPaint)
        initHaloPaint(haloCenterRunningPaint)
        initHaloPaint(haloBackgroundAnimationPaint)
        initHaloPaint(haloBackgroundRunningPaint)
        // Running halo paints are fixed to the end color here; the animation halo paints are
        // recolored per frame.
        haloCenterRunningPaint.color = haloEndColor
        haloBackgroundRunningPaint.shader = createHaloBackgroundShader(haloEndColor)
    }

    @JvmName("setProgress")
    fun setProgress(@IntRange(from = 0, to = 100) progress: Int) {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "595580422")) {
            surgeon!!.`surgeon$dispatch`("595580422", arrayOf<Any?>(this, progress))
            return
        }
        setProgressInfo(progress)
        postInvalidate()
    }

    private fun setProgressInfo(newProgress: Int) {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-2033062956")) {
            surgeon!!.`surgeon$dispatch`("-2033062956", arrayOf<Any?>(this, newProgress))
            return
        }
        // Out-of-range input is clamped to 0..100 rather than rejected.
        var progress = newProgress
        if (progress < 0) {
            progress = 0
        } else if (progress > 100) {
            progress = 100
        }
        // Starts a 500 ms easing from the drawn progress; for example, drawn 20 and new 60 give
        // changeProgress 40.
        tarProgress = progress
        changeProgress = progress - this.progress
        progressBeginTime = SystemClock.elapsedRealtime()
        progressEndTime = progressBeginTime + progressUnitTime
    }

    /**
     * Target progress, 0 to 100, that onDraw eases toward.
     */
    var tarProgress = 0

    @JvmName("setCurrentType")
    fun setCurrentType(type: TaskStateEnum) {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "241244477")) {
            surgeon!!.`surgeon$dispatch`("241244477", arrayOf<Any?>(this, type))
            return
        }
        setCurrentTypeInfo(type)
        postInvalidate()
    }

    private fun setCurrentTypeInfo(type: TaskStateEnum) {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "235202443")) {
            surgeon!!.`surgeon$dispatch`("235202443", arrayOf<Any?>(this, type))
            return
        }
        // Only entering RUNNING and going from RUNNING to COMPLETED restart the timer, so setting
        // RUNNING again leaves a running fade untouched. COMPLETED reached from any other state
        // keeps the earlier end time, and if that time has passed, onDraw draws nothing.
        if (type == TaskStateEnum.RUNNING && mCurrentType != TaskStateEnum.RUNNING) {
            animationBeginTime = SystemClock.elapsedRealtime()
            animationEndTime = animationBeginTime + progressBarAnimationDuration
        } else if (type == TaskStateEnum.COMPLETED && mCurrentType == TaskStateEnum.RUNNING) {
            animationBeginTime = SystemClock.elapsedRealtime()
            animationEndTime = animationBeginTime + completedDelayed
        }
        mCurrentType = type
    }

    /**
     * Applies both changes under one invalidate, storing the progress before the state.
     */
    fun setProgressAndType(type: TaskStateEnum, progress: Int) {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "1831768661")) {
            surgeon!!.`surgeon$dispatch`("1831768661", arrayOf<Any?>(this, type, progress))
            return
        }
        setProgressInfo(progress)
        setCurrentTypeInfo(type)
        postInvalidate()
    }

    /**
     * Radial fade centered at the origin, from color at alpha 0.33 (84 of 255) to fully
     * transparent at the outer halo radius; onDraw translates the canvas to the bar's end before
     * drawing with it.
     */
    fun createHaloBackgroundShader(color: Int): Shader {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "861039608")) {
            return surgeon!!.`surgeon$dispatch`("861039608", arrayOf<Any?>(this, color)) as Shader
        }
        return RadialGradient(
            0f, 0f, haloBackgroundRadius,
            changeColorAlpha(color, 0.33f), 0,
            Shader.TileMode.CLAMP
        )
    }

    /**
     * The gradient runs from x 0 to the current width, which is 0 before layout. With null
     * positions the colors are spread evenly.
     */
    fun createProgressBarShader(colors: IntArray, positions: FloatArray? = null): Shader {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "796380158")) {
            return surgeon!!.`surgeon$dispatch`("796380158", arrayOf<Any?>(this, colors, positions)) as Shader
        }
        return LinearGradient(0f, 0f, width.toFloat(), 0f, colors, positions, Shader.TileMode.CLAMP)
    }

    /**
     * Replaces the alpha byte with 255 × alpha, truncated, and keeps the RGB; for example, 0.33
     * gives 84.
     */
    fun changeColorAlpha(
        color: Int,
        @FloatRange(from = 0.0, to = 1.0) alpha: Float
    ): Int {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "1081300611")) {
            return surgeon!!.`surgeon$dispatch`("1081300611", arrayOf<Any?>(this, color, alpha)) as Int
        }
        return ColorUtils.setAlphaComponent(color, (255 * alpha).toInt())
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "1870359469")) {
            surgeon!!.`surgeon$dispatch`("1870359469", arrayOf<Any?>(this, widthMeasureSpec, heightMeasureSpec))
            return
        }
        // With a wrap_content height the view is exactly the halo's diameter (2 × 6 dp) tall, and
        // it takes the spec's width size whatever the mode.
        val params = layoutParams
        if (params.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            setMeasuredDimension(
                MeasureSpec.getSize(widthMeasureSpec),
                (haloBackgroundRadius * 2).toInt()
            )
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-1903143400")) {
            surgeon!!.`surgeon$dispatch`("-1903143400", arrayOf<Any?>(this, w, h, oldw, oldh))
            return
        }
        super.onSizeChanged(w, h, oldw, oldh)
        // The shaders depend on the width, so they are rebuilt whenever it changes; the animation
        // paint's shader is instead rebuilt on each fade frame.
        maxWidth = w - haloBackgroundRadius

        progressBarRunningPaint.shader =
            createProgressBarShader(progressBarRunningColors, progressBarColorsPositions)
        progressBarPausedPaint.shader =
            createProgressBarShader(intArrayOf(0x1484858D, 0x3384858D))
        progressBarWaitingPaint.shader =
            createProgressBarShader(intArrayOf(0x1484858D, 0x3384858D))
        progressBarFailedPaint.shader =
            createProgressBarShader(intArrayOf(0x1EF35B51, 0x7AF35B51))
    }

    override fun onDraw(canvas: Canvas) {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-1540270198")) {
            surgeon!!.`surgeon$dispatch`("-1540270198", arrayOf<Any?>(this, canvas))
            return
        }
        // Nothing is drawn until a state has been set.
        if (mCurrentType == null) {
            return
        }
        val now = SystemClock.elapsedRealtime()

        // p is the fraction of the easing window that has passed: 0 before it starts, 1 once it
        // ends or when the change is not an increase, and linear in between. For example, 250 ms
        // in gives 0.5.
        val p = if (now <= progressBeginTime){
            0f
        } else if (now >= progressEndTime || changeProgress<=0f){
            1f
        } else {
            (now - progressBeginTime).toFloat()/progressUnitTime
        }

        // Drawn progress is the target minus the part of the change still to go: target 60, change
        // 40 and p 0.5 give 40. The floor of 1 keeps the scale above zero, since the stroke width
        // is divided by it.
        progress = tarProgress - (1-p)*changeProgress
        if(progress < 1){
            progress = 1f
        }

        val progressBarPaint: Paint
        val haloCenterPaint: Paint?
        val haloBackgroundPaint: Paint?
        val invalidateDelayed: Long
        when (mCurrentType) {
            TaskStateEnum.RUNNING -> {
                val beginTime = animationBeginTime
                // Uses the static running look once the fade has ended, or when no time has passed
                // since it began.
                if (now >= animationEndTime || beginTime + 1 > now) {
                    progressBarPaint = progressBarRunningPaint
                    haloCenterPaint = haloCenterRunningPaint
                    haloBackgroundPaint = haloBackgroundRunningPaint
                    invalidateDelayed = -1L
                } else {
                    // Fade fraction from 0 to 1; for example, 150 ms in gives 0.5, which blends
                    // each stop halfway from its begin color to its running color.
                    val duration = (now - beginTime).toFloat()/progressBarAnimationDuration
                    progressBarPaint = progressBarAnimationPaint
                    progressBarRunningColors.forEachIndexed { index, color ->
                        progressBarAnimationColors[index] = ColorUtils.blendARGB(
                            progressBarAnimationBeginColors[index],
                            color,
                            duration
                        )
                    }
                    progressBarPaint.shader = createProgressBarShader(
                        progressBarAnimationColors,
                        progressBarColorsPositions
                    )
                    haloCenterPaint = haloCenterAnimationPaint
                    val haloColor = ColorUtils.blendARGB(
                        haloBeginColor,
                        haloEndColor,
                        duration
                    )
                    haloCenterPaint.color = haloColor
                    haloBackgroundPaint = haloBackgroundAnimationPaint
                    haloBackgroundPaint.shader = createHaloBackgroundShader(haloColor)
                    // 0 asks for an immediate redraw, so the fade advances every frame.
                    invalidateDelayed = 0
                }
            }
            TaskStateEnum.PAUSED -> {
                progressBarPaint = progressBarPausedPaint
                haloCenterPaint = null
                haloBackgroundPaint = null
                invalidateDelayed = -1L
            }
            TaskStateEnum.WAITING -> {
                progressBarPaint = progressBarWaitingPaint
                haloCenterPaint = null
                haloBackgroundPaint = null
                invalidateDelayed = -1L
            }
            TaskStateEnum.COMPLETED -> {
                // Keeps the running look until animationEndTime, then returns without drawing and
                // leaves the view blank; the delay schedules one redraw for that moment.
                invalidateDelayed = animationEndTime - now
                if (invalidateDelayed <= 0L) {
                    return
                }
                progressBarPaint = progressBarRunningPaint
                haloCenterPaint = haloCenterRunningPaint
                haloBackgroundPaint = haloBackgroundRunningPaint
            }
            TaskStateEnum.FAILED -> {
                progressBarPaint = progressBarFailedPaint
                haloCenterPaint = null
                haloBackgroundPaint = null
                invalidateDelayed = -1L
            }
            else -> {
                return
            }
        }

        // Scaling about the left-middle point shows the maxWidth line as maxWidth × scale, and the
        // width-wide shader shrinks with it, so the whole color ramp fits the visible bar.
        // Dividing the stroke by scale keeps its drawn thickness at 4 dp: progress 50 gives scale
        // 0.5 and an 8 dp stroke in scaled units.
        val scale = progress / 100
        canvas.save()
        canvas.scale(scale, scale, 0f, height / 2f)
        progressBarPaint.strokeWidth = progressBarHeight / scale
        canvas.drawLine(
            0f, height / 2f, maxWidth,
            height / 2f, progressBarPaint
        )

        canvas.restore()
        // The halo is drawn only in RUNNING and COMPLETED, unscaled, at the bar's visible end: a 6
        // dp radial glow under a center dot of 2 dp radius.
        if (haloCenterPaint != null && haloBackgroundPaint != null) {
            canvas.save()
            canvas.translate(maxWidth * scale, height / 2f)
            canvas.drawCircle(0f, 0f, haloBackgroundRadius, haloBackgroundPaint)
            canvas.drawCircle(0f, 0f, progressBarHeight / 2, haloCenterPaint)
            canvas.restore()
        }
        // Redraws every frame while progress eases or colors fade. Otherwise a positive delay
        // redraws once when the completed window ends, and -1 stops redrawing.
        if(p<1 || invalidateDelayed == 0L){
            invalidate()
        } else if (invalidateDelayed > 0) {
            postInvalidateDelayed(invalidateDelayed)
        }
    }


}
