/*
 * Lets this list take a gesture from a parent that scrolls too. On press it asks the parent not to
 * intercept, and on each move it lets the parent intercept again once vertical travel from the
 * press point exceeds horizontal travel. Every event is then dispatched normally.
 */
package com.mivano.databox.uikit.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.JvmOverloads

/**
 * 当拥有同方向滚动的两个Recyclerview时，需重写dispatchTouchEvent并使用本封装类
 */
class ChildRecyclerView : RecyclerView {

    private var x0: Float? = null
    private var y0: Float? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr)

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        var handled = false
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> {
                x0 = ev.x
                y0 = ev.y
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val x = ev.x
                val y = ev.y
                // With no recorded press both distances are 0, so dy > dx fails and the parent
                // stays blocked; moving 30 px down and 10 px across gives dy 30 > dx 10.
                val dx = if (x0 != null) Math.abs(x0!! - x) else 0f
                val dy = if (y0 != null) Math.abs(y0!! - y) else 0f
                if (dy > dx) {
                    parent.requestDisallowInterceptTouchEvent(false)
                }
            }
        }
        handled = super.dispatchTouchEvent(ev)
        return handled
    }
}
