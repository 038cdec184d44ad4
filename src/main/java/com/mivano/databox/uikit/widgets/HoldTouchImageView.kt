/*
 * Captures every touch event sent to the image view and replays the captured sequence later on
 * another view. The view never handles touches itself. Events keep piling up until dispatchTouch
 * is called.
 */
package com.mivano.databox.uikit.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatImageView

/**
 * Image view that keeps copies of all touch events it receives until [dispatchTouch]
 * replays them on another view.
 */
class HoldTouchImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val holdTouchEventList = mutableListOf<MotionEvent>()

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        if (event == null) return false
        // A copy is stored because the framework may recycle the original event after dispatch
        // returns.
        holdTouchEventList.add(MotionEvent.obtain(event))
        // Returning true claims the gesture, so later move and up events keep arriving here.
        return true
    }

    fun dispatchTouch(targetView: View?) {
        if (holdTouchEventList.isEmpty()) {
            return
        }

        // Each copy is recycled after replay even when targetView is null, and then the list is
        // cleared, so the next gesture starts empty.
        holdTouchEventList.forEach {
            targetView?.dispatchTouchEvent(it)
            it.recycle()
        }
        holdTouchEventList.clear()
    }
}
