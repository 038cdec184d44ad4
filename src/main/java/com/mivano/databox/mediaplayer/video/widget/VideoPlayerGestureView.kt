/*
 * Turns raw touches on this view into player gestures reported through Listener. onTouch passes
 * each event to a GestureDetectorCompat, whose callbacks go to the anonymous gestureListener. That
 * listener picks one GestureAction per touch sequence on the first scroll, then reports Start,
 * Change and End states for it. On ACTION_UP or ACTION_CANCEL the view calls onTouchLeave itself,
 * so a held gesture gets its End.
 */
package com.mivano.databox.mediaplayer.video.widget

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.core.view.GestureDetectorCompat
import kotlin.math.abs

class VideoPlayerGestureView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), View.OnTouchListener {

    var listener: Listener? = null
    private lateinit var gestureDetectorCompat: GestureDetectorCompat

    private val gestureListener = object : VideoPlayerGestureListener() {

        // Gesture chosen for the current touch sequence; onDown resets it, and onScroll, onFling
        // and onTouchLeave read it.
        private var actionType = GestureAction.None

        override fun onDown(e: MotionEvent): Boolean {
            // Resetting on every down lets the next onScroll classify the new sequence afresh.
            actionType = GestureAction.None
            return true
        }

        override fun onTouchLeave(e: MotionEvent?) {
            // Only actions that sent a Start get an End, always with a delta of 0; None and
            // OtherScroll send nothing here.
            when (actionType) {
                GestureAction.LongPress -> {
                    listener?.onLongPress(Listener.TouchState.End)
                }
                GestureAction.HorizontalScroll -> {
                    listener?.onHorizontalScroll(Listener.TouchState.End, 0f)
                }
                GestureAction.VerticalScrollLeftScreen -> {
                    listener?.onVerticalScrollLeftScreen(Listener.TouchState.End, 0f)
                }
                GestureAction.VerticalScrollRightScreen -> {
                    listener?.onVerticalScrollRightScreen(Listener.TouchState.End, 0f)
                }
                else -> {}
            }
        }

        override fun onLongPress(e: MotionEvent) {
            // Because actionType is no longer None, any later onScroll in this sequence skips
            // classification and falls to the empty else branch, so nothing scroll-related is
            // reported.
            actionType = GestureAction.LongPress
            listener?.onLongPress(Listener.TouchState.Start)
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            listener?.onDoubleTap()
            return true
        }

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            listener?.onSingleTap()
            return true
        }

        override fun onFling(
            e1: MotionEvent,
            e2: MotionEvent,
            velocityX: Float,
            velocityY: Float
        ): Boolean {
            // Swipe-down is checked only when no reported gesture owns the touch, such as a
            // portrait vertical scroll marked OtherScroll.
            if (actionType == GestureAction.OtherScroll || actionType == GestureAction.None) {
                // 向下滑
                val sub = e1.y - e2.y
                // A negative sub means the finger moved down. For example, e1.y 200 and e2.y 550
                // give -350, which with velocityY 8000 fires onSwipeDown.
                if (sub < -300 && velocityY > 7000) {
                    listener?.onSwipeDown()
                }
            }
            return true
        }

        override fun onScroll(
            e1: MotionEvent,
            e2: MotionEvent,
            distanceX: Float,
            distanceY: Float
        ): Boolean {
            // Classification runs once, on the first scroll of a sequence, and later scrolls reuse
            // the stored action.
            if (actionType == GestureAction.None) {
                // Example: distanceX 12 and distanceY -5 give 12 > 5, so the scroll is horizontal.
                if (abs(distanceX) > abs(distanceY)) {
                    actionType = GestureAction.HorizontalScroll
                    listener?.onHorizontalScroll(Listener.TouchState.Start, 0f)
                } else {
                    // When the view is taller than wide, vertical scrolls become OtherScroll with
                    // no callbacks and can only end in a swipe-down fling.
                    if (width < height) {
                        actionType = GestureAction.OtherScroll
                    } else {
                        // The start point picks the half. With width 1920, e1.x 700 is below 960,
                        // so the left side is chosen.
                        if (e1.x < width * 0.5) {
                            actionType = GestureAction.VerticalScrollLeftScreen
                            listener?.onVerticalScrollLeftScreen(Listener.TouchState.Start, 0f)
                        } else {
                            actionType = GestureAction.VerticalScrollRightScreen
                            listener?.onVerticalScrollRightScreen(Listener.TouchState.Start, 0f)
                        }
                    }
                }
            }
            when (actionType) {
                GestureAction.HorizontalScroll -> {
                    // Change values are totals measured from the down point, not per-event
                    // distances, and rightward movement is positive.
                    val value = e2.x - e1.x
                    listener?.onHorizontalScroll(Listener.TouchState.Change, value)
                }
                GestureAction.VerticalScrollLeftScreen -> {
                    // Subtracting in this order makes upward movement positive.
                    val value = e1.y - e2.y
                    listener?.onVerticalScrollLeftScreen(Listener.TouchState.Change, value)
                }
                GestureAction.VerticalScrollRightScreen -> {
                    val value = e1.y - e2.y
                    listener?.onVerticalScrollRightScreen(Listener.TouchState.Change, value)
                }
                else -> {}
            }
            return true
        }
    }

    init {
        gestureDetectorCompat = GestureDetectorCompat(context, gestureListener)
        setOnTouchListener(this)
    }

    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        // The detector runs first, so the End from onTouchLeave comes after any callback the same
        // up event triggers.
        gestureDetectorCompat.onTouchEvent(event)
        val action = event.action
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            gestureListener.onTouchLeave(event)
        }
        // Consuming every event keeps the whole touch sequence coming to this view.
        return true
    }

    /**
     * Adds a release hook that GestureDetector lacks; onTouch calls it on up or cancel.
     */
    abstract class VideoPlayerGestureListener : GestureDetector.SimpleOnGestureListener() {
        abstract fun onTouchLeave(e: MotionEvent?)
    }

    enum class GestureAction {
        None,
        LongPress,
        HorizontalScroll,
        VerticalScrollLeftScreen,
        VerticalScrollRightScreen,
        OtherScroll
    }

    interface Listener {

        fun onSingleTap()

        fun onDoubleTap()

        fun onLongPress(state: TouchState)

        fun onHorizontalScroll(state: TouchState, deltaX: Float)

        fun onVerticalScrollLeftScreen(state: TouchState, deltaY: Float)

        fun onVerticalScrollRightScreen(state: TouchState, deltaY: Float)

        fun onSwipeDown()

        /**
         * Each gesture sends one Start, any number of Change calls, and one End on release.
         */
        enum class TouchState {
            Start,
            Change,
            End
        }
    }

}
