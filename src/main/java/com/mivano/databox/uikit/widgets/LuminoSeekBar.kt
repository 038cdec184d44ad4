/*
 * Extends the AppCompat seek bar with a second, fixed marker at an origin progress that the user
 * can tap to snap the progress back to it. Styled attributes read in init set the origin value,
 * its icon and an optional tint. onDraw paints the icon beneath the normal track and stores its
 * hit box in originThumbRect. onTouchEvent later reads that box to decide whether a short tap
 * landed on the icon. The listener is also kept locally, so a tap on the marker can report
 * onStopTrackingTouch itself.
 */
package com.mivano.databox.uikit.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.core.graphics.drawable.DrawableCompat
import com.mivano.databox.uikit.R

/**
 * 可定位进度条
 */
class LuminoSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.seekBarStyle
) : AppCompatSeekBar(context, attrs, defStyleAttr) {

    /**
     * Position of the last ACTION_DOWN, compared with the up position to tell a tap (under 10 px
     * on each axis) from a drag.
     */
    private var lastTouchX: Float = 0F
    private var lastTouchY: Float = 0F
    /**
     * Copy of the listener given to the base class, so a marker tap can call onStopTrackingTouch
     * directly.
     */
    private var seekbarChangeListener: SeekBar.OnSeekBarChangeListener? = null

    /**
     * 定位进度位置
     */
    var originProgress: Int? = null
        set(value) {
            // Null or a value outside 0..max clears the marker; with max 100, setting 120 stores
            // null and no marker is drawn.
            field = if (value in 0..max) {
                value
            } else {
                null
            }
            // Redraws so the marker moves or disappears at once.
            invalidate()
        }

    /**
     * 定位进度位置图标
     */
    private var originThumb: Drawable? = null
    /**
     * Bounds of the marker icon in view coordinates from the last onDraw; stays all zero until a
     * draw with both icon and origin set.
     */
    private val originThumbRect = Rect(0, 0, 0, 0)

    /**
     * Only an up or cancel from this same pointer is tested as a marker tap.
     */
    private var activePointerId: Int = INVALID_POINTER

    private var originThumbTintMode: PorterDuff.Mode? = null
    /**
     * The has flags record whether each attribute was given at all, so applyOriginThumbTint
     * changes the icon's tint only when one was styled.
     */
    private var hasOriginThumbTintMode: Boolean = false
    private var originThumbTint: ColorStateList? = null
    private var hasOriginThumbTint: Boolean = false

    init {
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.LuminoSeekBar, defStyleAttr, 0)

        // Any exception while reading is swallowed; recycle below still runs.
        runCatching {
            val originProgress = attributes.getInt(R.styleable.LuminoSeekBar_originProgress, -1)
            // The attribute default of -1 and an explicit 0 both leave the origin unset.
            this.originProgress = if (originProgress > 0) originProgress else null
            originThumb = attributes.getDrawable(R.styleable.LuminoSeekBar_originThumb)

            if (attributes.hasValue(R.styleable.LuminoSeekBar_originThumbTintMode)) {
                originThumbTintMode = parseTintMode(
                    attributes.getInt(R.styleable.LuminoSeekBar_originThumbTintMode, -1),
                    originThumbTintMode,
                )
                hasOriginThumbTintMode = true
            }
            if (attributes.hasValue(R.styleable.LuminoSeekBar_originThumbTint)) {
                originThumbTint = attributes.getColorStateList(R.styleable.LuminoSeekBar_originThumbTint)
                hasOriginThumbTint = true
            }
        }
        attributes.recycle()

        // Runs after reading, so the tint applies to the drawable just loaded.
        applyOriginThumbTint()
    }

    private fun applyOriginThumbTint() {
        val drawable = originThumb ?: return

        if (hasOriginThumbTint || hasOriginThumbTintMode) {
            // mutate gives the icon its own state, so tinting it does not change other drawables
            // loaded from the same resource.
            DrawableCompat.wrap(drawable.mutate()).let { ot ->
                if (hasOriginThumbTint) {
                    DrawableCompat.setTintList(ot, originThumbTint)
                }
                if (hasOriginThumbTintMode) {
                    DrawableCompat.setTintMode(ot, originThumbTintMode!!)
                }

                // A stateful tint list needs the view's current state to pick its color.
                if (ot.isStateful) {
                    ot.state = drawableState
                }
            }
        }
    }

    override fun setOnSeekBarChangeListener(l: SeekBar.OnSeekBarChangeListener?) {
        super.setOnSeekBarChangeListener(l)
        // Kept so onTouchEvent can report directly to the same listener.
        seekbarChangeListener = l
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // A null event falls through to the base class.
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                lastTouchX = event.getX(event.actionIndex)
                lastTouchY = event.getY(event.actionIndex)
                activePointerId = event.getPointerId(event.actionIndex)
            }

            // A marker tap is an up or cancel from the down pointer that moved under 10 px on both
            // axes and ends inside originThumbRect; down at (100, 40) and up at (106, 44), with
            // the box spanning 90..120 by 28..52, snaps progress to originProgress.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (event.getPointerId(event.actionIndex) == activePointerId) {
                    val eventX = event.getX(event.actionIndex)
                    val eventY = event.getY(event.actionIndex)
                    if (
                        (Math.abs(eventX - lastTouchX) < 10 && Math.abs(eventY - lastTouchY) < 10) &&
                        (eventX >= originThumbRect.left && eventX <= originThumbRect.right) &&
                        (eventY >= originThumbRect.top && eventY <= originThumbRect.bottom)
                    ) {
                        // Captured before the synthetic cancel, so it reflects whether the base
                        // bar was dragging.
                        val wasPressed = isPressed
                        originProgress?.let {
                            // setProgress(Int) is the non-user path, so the listener sees fromUser
                            // as false.
                            setProgress(it)
                            invalidate()
                        }

                        // Passing a cancel instead of the up ends the base seek bar's drag without
                        // also moving it to the tapped position.
                        val cancelEvent = MotionEvent.obtain(event)
                        cancelEvent.action = MotionEvent.ACTION_CANCEL
                        super.onTouchEvent(cancelEvent)
                        cancelEvent.recycle()

                        // The base seek bar already reports onStopTrackingTouch when it was dragging.
                        if (originProgress != null && !wasPressed) {
                            seekbarChangeListener?.onStopTrackingTouch(this)
                        }
                        // Returns without the base class handling the real up, and reports the
                        // event as not consumed.
                        return false
                    }
                }

                // Any other up or cancel ends tracking of this pointer before the base class
                // handles the event.
                activePointerId = INVALID_POINTER
            }
        }

        return super.onTouchEvent(event)
    }

    override fun onDraw(canvas: Canvas?) {
        if (canvas == null) return

        originThumb?.let { thumb ->
            originProgress?.let { originProgress ->
                val intrinsicWidth = thumb.intrinsicWidth
                val intrinsicHeight = thumb.intrinsicHeight
                // A negative intrinsic size falls back to a 2 px box around the center.
                val offsetX = if (intrinsicWidth >= 0) intrinsicWidth / 2 else 1
                val offsetY = if (intrinsicHeight >= 0) intrinsicHeight / 2 else 1

                // Bounds are centered on zero, so the translate below puts the icon's center on
                // the target point.
                thumb.setBounds(-offsetX, -offsetY, offsetX, offsetY)
                // Pixels per progress unit: width 500 with 25 px padding on each side and max 100
                // gives 4.5.
                val progressLength = ((width - paddingLeft - paddingRight) * 1F) / max
                val saveCount = canvas.save()

                // With that scale, originProgress 40 lands at 4.5 × 40 + 25 = 205 px.
                val originPosition = progressLength * originProgress + paddingLeft
                val canvasCenterY = (height / 2).toFloat()
                val locationRectCenterY = canvasCenterY

                canvas.translate(originPosition, canvasCenterY)
                thumb.draw(canvas)

                // 更新根据原始进度计算的进度图标位置偏移
                originThumbRect.apply {
                    left = (originPosition - offsetX).toInt()
                    top = (locationRectCenterY - offsetY).toInt()
                    right = (originPosition + offsetX).toInt()
                    bottom = (locationRectCenterY + offsetY).toInt()
                }

                // Undoes the translate before the base class draws.
                canvas.restoreToCount(saveCount)
            }
        }

        // Drawn after the marker, so the track and main thumb paint over it.
        super.onDraw(canvas)
    }

    private companion object {
        /**
         * Pointer ids are never negative, so this marks that no pointer is tracked.
         */
        const val INVALID_POINTER = -1

        /**
         * Maps the tint mode attribute's integer to the listed modes; any other value returns
         * defaultMode unchanged.
         */
        fun parseTintMode(value: Int, defaultMode: PorterDuff.Mode?): PorterDuff.Mode? {
            return when (value) {
                3 -> PorterDuff.Mode.SRC_OVER
                5 -> PorterDuff.Mode.SRC_IN
                9 -> PorterDuff.Mode.SRC_ATOP
                14 -> PorterDuff.Mode.MULTIPLY
                15 -> PorterDuff.Mode.SCREEN
                16 -> PorterDuff.Mode.ADD
                else -> defaultMode
            }
        }
    }
}
