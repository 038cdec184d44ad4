/*
 * Feeds the layout's own touch events to a GestureDetector. Scroll distances go to an optional
 * sliding listener, and single taps become clicks. Because onDown returns true, the detector
 * claims each gesture from its down event, so later move and up events reach it.
 */
package com.mivano.databox.uikit.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.FrameLayout

class SlidingFrameLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface OnSlidingViewListener {
        /**
         * Distances follow GestureDetector: previous position minus current, so positive distanceX
         * means the finger moved left. The return value reports whether the scroll was consumed.
         */
        fun onSliding(distanceX: Float, distanceY: Float): Boolean
    }

    private val gestureListener = GestureListener()
    private val gestureDetector = GestureDetector(context, gestureListener)

    private var slidingListener: OnSlidingViewListener? = null

    fun setOnSlidingViewListener(listener: OnSlidingViewListener) {
        this.slidingListener = listener
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // When the detector consumes an event, FrameLayout's own touch handling is skipped.
        if (gestureDetector.onTouchEvent(event))
            return true
        return super.onTouchEvent(event)
    }

    inner class GestureListener : GestureDetector.SimpleOnGestureListener() {
        // view 整体拖动
        override fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float) =
            slidingListener?.onSliding(distanceX, distanceY) ?: false

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            // Runs any click listener and the accessibility click action.
            performClick()
            return true
        }

        override fun onDown(e: MotionEvent) = true
    }
}
