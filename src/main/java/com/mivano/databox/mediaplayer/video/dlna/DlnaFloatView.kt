/*
 * Keeps at most one cast ball on screen through the companion's current. create removes any
 * existing ball and then adds a new one on the application context, so the ball outlives the
 * activity that started it. The window is an overlay, never focusable and not touch-modal, so
 * touches outside the ball reach whatever is beneath. DragTouchListener takes every touch: a move
 * drags the ball vertically, and a short, still touch becomes performClick.
 */
package com.mivano.databox.mediaplayer.video.dlna

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.WindowManager
import android.widget.FrameLayout

import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.databox.library.AppContext
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.mediaplayer.databinding.VideoCastFloatViewBinding
import com.mivano.databox.mediaplayer.video.VideoPlayerActivity
import com.mivano.databox.mediaplayer.video.source.VideoPlayDataSource
import com.mivano.databox.mediaplayer.video.util.PlayerLog

/**
 * The cast float ball shown over other apps after the player page closes while casting. A tap
 * opens the player again on the cast video; close stops casting.
 */
@SuppressLint("ViewConstructor")
class DlnaFloatView private constructor(
    context: Context,
    private val dataSource: VideoPlayDataSource
) : FrameLayout(context) {

    companion object {
        /**
         * The ball now on screen, or null when none is shown.
         */
        private var current: DlnaFloatView? = null

        @JvmStatic
        fun create(context: Context, dataSource: VideoPlayDataSource) {
            removeIfNeed(context)
            PlayerLog.info("显示投屏悬浮球")
            // Built on the application context, so the ball does not hold on to the activity.
            current = DlnaFloatView(context.applicationContext, dataSource).also { it.addToWindow() }
        }

        @JvmStatic
        fun removeIfNeed(context: Context) {
            val view = current ?: return
            // Cleared before removeView, so a second call returns at once instead of removing the
            // view twice.
            current = null
            PlayerLog.info("移除投屏悬浮球")
            val windowManager = context.applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            windowManager.removeView(view)
        }
    }

    private val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

    init {
        val binding = VideoCastFloatViewBinding.inflate(LayoutInflater.from(context), this, true)
        binding.btnClose.setOnClickWithTracking {
            // Close stops casting, clears the casting video and then takes the ball off screen.
            CastManager(context).stop()
            CastInstance.clearCastingVideo()
            removeIfNeed(context)
        }
        setOnClickWithTracking {
            // Falls back to this view's context when no activity is in front.
            VideoPlayerActivity.launch(AppContext.instance?.currentActiveActivity ?: context, dataSource)
        }
    }

    private fun addToWindow() {
        val wl = WindowManager.LayoutParams()
        wl.type =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            else
                WindowManager.LayoutParams.TYPE_PHONE
        wl.flags = (WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
        wl.format = PixelFormat.TRANSLUCENT
        wl.width = WindowManager.LayoutParams.WRAP_CONTENT
        // Fixed height of 56 dp; the width follows the content.
        wl.height = dp2px(context, 56f)
        wl.gravity = Gravity.LEFT or Gravity.TOP
        // Starts at the right edge, vertically centred, like the audio-mode float view.
        wl.x = windowManager.defaultDisplay?.width ?: 0
        // With no display the fallback is 500, so y becomes 250.
        wl.y = (windowManager.defaultDisplay?.height ?: 500) / 2
        windowManager.addView(this, wl)
        setOnTouchListener(DragTouchListener(wl))
    }

    /**
     * Drags the ball vertically; a touch that barely moves is a tap.
     */
    private inner class DragTouchListener(private val wl: WindowManager.LayoutParams) : OnTouchListener {
        private var lastRawY = 0f
        private var startX = 0f
        private var startY = 0f

        @SuppressLint("ClickableViewAccessibility")
        override fun onTouch(v: android.view.View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    lastRawY = event.rawY
                    startX = event.x
                    startY = event.y
                }
                MotionEvent.ACTION_MOVE -> {
                    // Moves by the raw change since the last event: a down at rawY 400 and a move
                    // to 430 lower the ball by 30, and the next move counts from 430.
                    wl.y += (event.rawY - lastRawY).toInt()
                    lastRawY = event.rawY
                    windowManager.updateViewLayout(v, wl)
                }
                MotionEvent.ACTION_UP -> {
                    // A tap means ending within 5 px of the down point on both axes and within 200
                    // ms; anything else counts as a drag with no click.
                    if (Math.abs(event.x - startX) <= 5 && Math.abs(event.y - startY) <= 5
                        && event.eventTime - event.downTime <= 200) {
                        performClick()
                    }
                }
            }
            // Every event is consumed, so a click on the ball happens only through the
            // performClick above.
            return true
        }
    }
}
