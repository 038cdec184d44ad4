/*
 * Shows a floating overlay with a time label and three pulsing bars, which the user can drag up
 * and down and tap. addToWindow builds the window layout params, attaches the view and installs a
 * touch listener holding those same params, so each drag edits them in place and pushes them back
 * with updateViewLayout. A gesture short and still enough counts as a tap and goes to
 * performClick, so callers respond through an ordinary click listener. removeFromWindow detaches
 * the view from the same window service.
 */
package com.mivano.databox.mediaplayer.video.audiomode

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import android.widget.TextView

import androidx.annotation.AttrRes
import androidx.annotation.StyleRes

import com.mivano.databox.library.util.dp2px
import com.mivano.databox.mediaplayer.R

import kotlin.jvm.JvmOverloads
import kotlin.math.abs

class AudioFloatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
    @StyleRes defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    companion object {
        /**
         * 判定为点击的最大移动距离
         */
        const val CLICK_ACTION_THRESHOLD = 5

        /**
         * 移动控件的间隔时间阈值 ms
         */
        const val CLICK_THRESHOLD = 200
    }

    init {
        // The layout must be inflated before configAnimation, which looks up the bar views inside
        // it.
        inflate(context, R.layout.video_float_view, this)
        configAnimation()
    }

    /**
     * Looked up on every access; null if the layout has no such view.
     */
    val timeTextView: TextView? get() = findViewById<TextView>(R.id.tvTime)

    fun configAnimation() {
        // Each animation keeps width fixed and scales height about the view's centre, here from 1x
        // to 2x.
        val scaleAnimation1 =
            ScaleAnimation(
                1f, 1f, 1F, 2f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
            )
        scaleAnimation1.duration = 300
        // REVERSE with a repeat count of -1 plays forever, 300 ms out and 300 ms back.
        scaleAnimation1.repeatMode = Animation.REVERSE
        scaleAnimation1.repeatCount = -1
        // The middle bar shrinks to half height while the outer two grow, so the bars move in
        // opposite directions.
        val scaleAnimation2 =
            ScaleAnimation(
                1f, 1f, 1F, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
            )
        scaleAnimation2.duration = 300
        scaleAnimation2.repeatMode = Animation.REVERSE
        scaleAnimation2.repeatCount = -1
        val scaleAnimation3 =
            ScaleAnimation(
                1f, 1f, 1F, 2f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
            )
        scaleAnimation3.duration = 300
        scaleAnimation3.repeatMode = Animation.REVERSE
        scaleAnimation3.repeatCount = -1

        // Safe calls skip any bar missing from the layout.
        findViewById<View>(R.id.wave_view_line1)?.startAnimation(scaleAnimation1)
        findViewById<View>(R.id.wave_view_line2)?.startAnimation(scaleAnimation2)
        findViewById<View>(R.id.wave_view_line3)?.startAnimation(scaleAnimation3)
    }

    fun removeFromWindow(application: Application) {
        val windowManager =
            application.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager.removeView(this)
    }

    fun addToWindow(application: Application) {
        val windowManager = application.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val wl = WindowManager.LayoutParams()
        // Android O and later require TYPE_APPLICATION_OVERLAY for windows drawn over other apps;
        // older versions use TYPE_PHONE.
        wl.type =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            else
                WindowManager.LayoutParams.TYPE_PHONE
        // NOT_FOCUSABLE and NOT_TOUCH_MODAL let keys and touches outside the view reach the
        // windows behind it.
        wl.flags = (WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                or WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
                or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)

        // make the background translucent
        wl.format = PixelFormat.TRANSLUCENT
        // set the width and height
        wl.width = WindowManager.LayoutParams.WRAP_CONTENT
        wl.height = dp2px(context, 56f)
        // With LEFT|TOP gravity, x and y are offsets from the screen's top-left corner.
        wl.gravity = Gravity.LEFT or Gravity.TOP
        // Starts at the right edge, vertically centred; with no display, y falls back to 500 / 2 =
        // 250.
        wl.x = windowManager.defaultDisplay?.width ?: 0
        wl.y = (windowManager.defaultDisplay?.height ?: 500) / 2

        windowManager.addView(this, wl)
        // The listener gets the same params object that was passed to addView, so its edits move
        // this window.
        setOnTouchListener(ItemViewTouchListener(wl, windowManager))
    }

    @SuppressLint("ClickableViewAccessibility")
    inner class ItemViewTouchListener(val wl: WindowManager.LayoutParams, val windowManager: WindowManager) : View.OnTouchListener {

        /**
         * Last raw (screen) position; screen coordinates stay stable while the window itself
         * moves.
         */
        var x = 0f
        var y = 0f

        /**
         * View-local position at touch down, compared with the position at release to detect a
         * tap.
         */
        var startX = 0f
        var startY = 0f

        /**
         * 判断是否是一次点击事件
         */
        fun isAClick(startX: Float,
                     endX: Float,
                     startY: Float,
                     endY: Float,
                     durationTime: Long): Boolean {
            val differenceX = abs(startX - endX)
            val differenceY = abs(startY - endY)
            // Example: down at (10,10), up at (13,14) after 150 ms is a tap; the same gesture
            // taking 250 ms is not.
            return differenceX <= CLICK_ACTION_THRESHOLD && differenceY <= CLICK_ACTION_THRESHOLD && durationTime <= CLICK_THRESHOLD
        }

        @SuppressLint("ClickableViewAccessibility")
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            // Time since the gesture's ACTION_DOWN, used only to judge a tap on release.
            val duration = event.eventTime - event.downTime
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    x = event.rawX
                    y = event.rawY

                    startX = event.x
                    startY = event.y
                }

                // Only vertical drag is applied; x is recorded but never moves the window.
                MotionEvent.ACTION_MOVE -> {
                    val nowY = event.rawY

                    // Moves by the change since the last event: rawY going from 400 to 430 adds 30
                    // to wl.y, then 430 becomes the new base.
                    val moveY = nowY - y
                    y = nowY

                    // wlOld is the same object as wl, not a copy, so the offset builds up across
                    // moves.
                    val wlOld = wl
                    wlOld.y += moveY.toInt()
                    windowManager.updateViewLayout(v, wlOld)
                }
                MotionEvent.ACTION_UP -> {
                    val nowX = event.x
                    val nowY = event.y

                    if (isAClick(startX, nowX, startY, nowY, duration)) {
                        // Calls the outer AudioFloatView's performClick, which runs its click
                        // listener.
                        performClick()
                    }
                }
            }
            // Consuming every event keeps the MOVE and UP events of the gesture coming to this
            // listener.
            return true
        }
    }
}
