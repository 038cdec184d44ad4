/*
 * Stops a RecyclerView from scrolling along its own axis when a drag begins mostly across it. One
 * enforcer is registered as both an item-touch listener and a scroll listener.
 * onInterceptTouchEvent records the gesture's start and the tracked pointer's distance moved. When
 * the scroll state goes from idle to dragging, onScrollStateChanged compares those distances with
 * the layout manager's axis and calls stopScroll. The optional callback hears whether vertical
 * scrolling stays free, and true again on idle.
 */
package com.mivano.databox.uikit.viewgroup

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

/**
 * 只允许列表沿自身方向滚动：一次拖动的主方向与列表方向不一致时停止滚动，
 * 让嵌套在另一方向列表里的列表不跟着斜向手势滚动。
 */
@JvmOverloads
fun RecyclerView.enforceSingleScrollDirection(callback: EnforceSingleScrollDirectionCallback? = null) {
    // One object fills both listener roles, so the touch deltas and the scroll state live in the
    // same fields.
    val enforcer = SingleScrollDirectionEnforcer(callback)
    addOnItemTouchListener(enforcer)
    addOnScrollListener(enforcer)
}

/**
 * ViewPager2 的页面由其内部的 RecyclerView 承载。
 */
fun ViewPager2.enforceSingleScrollDirection() {
    (getChildAt(0) as? RecyclerView)?.enforceSingleScrollDirection()
}

/** Told whether the drag going on leaves the page free to scroll vertically (false while it moves the list across). */
interface EnforceSingleScrollDirectionCallback {
    fun onCanVerticalScroll(canVerticalScroll: Boolean)
}

private class SingleScrollDirectionEnforcer(
    private val callback: EnforceSingleScrollDirectionCallback? = null
) : RecyclerView.OnScrollListener(), RecyclerView.OnItemTouchListener {
    private var scrollState = RecyclerView.SCROLL_STATE_IDLE
    /**
     * -1 means no pointer is tracked yet; a move whose tracked pointer is not in the event is
     * skipped by the index check.
     */
    private var scrollPointerId = -1
    private var initialTouchX = 0
    private var initialTouchY = 0
    private var dx = 0
    private var dy = 0

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                scrollPointerId = e.getPointerId(0)
                // Adding 0.5 before truncating rounds a positive coordinate to the nearest pixel,
                // for example 10.6 to 11.
                initialTouchX = (e.x + 0.5f).toInt()
                initialTouchY = (e.y + 0.5f).toInt()
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                val actionIndex = e.actionIndex
                // A newly pressed finger becomes the tracked pointer, and its position becomes the
                // new origin.
                scrollPointerId = e.getPointerId(actionIndex)
                initialTouchX = (e.getX(actionIndex) + 0.5f).toInt()
                initialTouchY = (e.getY(actionIndex) + 0.5f).toInt()
            }
            MotionEvent.ACTION_MOVE -> {
                val index = e.findPointerIndex(scrollPointerId)
                // The deltas freeze once dragging starts, so they hold the movement that began the
                // drag.
                if (index >= 0 && scrollState != RecyclerView.SCROLL_STATE_DRAGGING) {
                    dx = (e.getX(index) + 0.5f).toInt() - initialTouchX
                    dy = (e.getY(index) + 0.5f).toInt() - initialTouchY
                }
            }
        }
        // Returning false never takes the gesture from the list; this listener only observes.
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        val oldState = scrollState
        scrollState = newState
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Each return to idle reports true, so vertical freedom is restored after every
            // gesture or fling.
            callback?.onCanVerticalScroll(true)
        }
        if (oldState == RecyclerView.SCROLL_STATE_IDLE && newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            // For example, dx 30 and dy 10 report false, while equal distances report true.
            callback?.onCanVerticalScroll(abs(dx) <= abs(dy))
            val layoutManager = recyclerView.layoutManager ?: return
            val horizontal = layoutManager.canScrollHorizontally()
            val vertical = layoutManager.canScrollVertically()
            // Only a layout manager that scrolls on exactly one axis is checked.
            if (horizontal != vertical) {
                // For example, a horizontal list with dx 5 and dy 20 is stopped, because the drag
                // is mostly vertical.
                if ((horizontal && abs(dy) > abs(dx)) || (vertical && abs(dx) > abs(dy))) {
                    recyclerView.stopScroll()
                }
            }
        }
    }
}
