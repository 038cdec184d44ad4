/*
 * A RecyclerView meant to sit inside a scrolling parent. Each gesture starts by blocking the
 * parent from intercepting touches. The parent gets interception back once a move is more vertical
 * than horizontal, measured from the down point.
 */
package com.mivano.databox.biz.discovery

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.JvmOverloads

class ChildRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * Down-point coordinates, null until the first ACTION_DOWN; while null, move distances count
     * as 0.
     */
    private var downX: Float? = null
    private var downY: Float? = null

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        ev ?: return super.dispatchTouchEvent(ev)
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                //每次down的时候，首先请求：不拦截
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val x = ev.x
                val y = ev.y
                // Absolute distances from the down point. For example, 5 px across and 20 px down
                // give dX 5 and dY 20, so interception is handed back to the parent, while equal
                // distances keep it blocked.
                val dY = downY?.let { downY ->
                    Math.abs(downY - y)
                } ?: 0f
                val dX = downX?.let { downX ->
                    Math.abs(downX - x)
                } ?: 0f
                //滑动方向为竖直的时候拦截，否则不拦截
                if (dY > dX) {
                    parent.requestDisallowInterceptTouchEvent(false)
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }
}
