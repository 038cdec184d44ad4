/*
 * Drives one drag-selection gesture and reports it to an OnDragSelectListener as ranges whose
 * state changes. startDragSelection must come first: it sets the anchor and isActive, and only
 * then do intercepted moves extend the range. The touch handlers, the scroll runnable and reset
 * all share the range fields and lastX, lastY and scrollBy.
 */
package com.mivano.databox.photos.recyclerview

import android.view.MotionEvent
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * Selects the items a finger drags over after startDragSelection, and scrolls the list while the
 * finger stays within the auto-scroll distance of its top or bottom edge.
 */
class DragSelectTouchListener : RecyclerView.OnItemTouchListener {

    interface OnDragSelectListener {
        fun onSelectionStarted(start: Int, select: Boolean)

        fun onSelectChange(start: Int, end: Int, isSelected: Boolean)

        fun onSelectionFinished(end: Int)

        fun onActionUp()
    }

    private var selectListener: OnDragSelectListener? = null
    private var recyclerView: RecyclerView? = null

    private var isActive = false
    private var isMultiSelected = false
    /**
     * start is the anchor set by startDragSelection and end is the item last under the finger;
     * both are NO_POSITION outside a drag.
     */
    private var start = RecyclerView.NO_POSITION
    private var end = RecyclerView.NO_POSITION
    /**
     * The range last sent to the listener, kept as min and max so the next change can be reported
     * as a difference.
     */
    private var lastStart = RecyclerView.NO_POSITION
    private var lastEnd = RecyclerView.NO_POSITION

    private var autoScrollDistance = 0
    private var scrollBy = 0
    private var lastX = 0f
    private var lastY = 0f

    /**
     * Uses the last touch point because the finger may stay still while the list scrolls under it,
     * and re-posts itself each animation frame until scrollBy drops to zero.
     */
    private val scrollRunnable = object : Runnable {
        override fun run() {
            val rv = recyclerView ?: return
            if (scrollBy == 0) return
            rv.scrollBy(0, scrollBy)
            updateSelectedRange(rv, lastX, lastY)
            ViewCompat.postOnAnimation(rv, this)
        }
    }

    fun withSelectListener(selectListener: OnDragSelectListener?): DragSelectTouchListener {
        this.selectListener = selectListener
        return this
    }

    fun setIsMultiSelected(isMultiSelected: Boolean) {
        this.isMultiSelected = isMultiSelected
        if (!isMultiSelected) reset()
    }

    fun setAutoScrollDistance(distance: Int) {
        autoScrollDistance = distance
    }

    fun startDragSelection(position: Int, select: Boolean) {
        if (position == RecyclerView.NO_POSITION) return
        isActive = true
        start = position
        end = position
        lastStart = position
        lastEnd = position
        selectListener?.onSelectionStarted(position, select)
    }

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        recyclerView = rv
        // Records rv for the scroll runnable and reset. A new down or second-pointer down ends any
        // drag in progress, so the call then returns false and the list handles that gesture.
        if (!isActive || rv.adapter?.itemCount ?: 0 == 0) return false
        when (e.actionMasked) {
            MotionEvent.ACTION_POINTER_DOWN, MotionEvent.ACTION_DOWN -> reset()
        }
        return isActive
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        if (!isActive) return
        when (e.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                lastX = e.x
                lastY = e.y
                updateSelectedRange(rv, e.x, e.y)
                updateAutoScroll(rv, e.y)
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP, MotionEvent.ACTION_POINTER_UP -> {
                selectListener?.onActionUp()
                reset()
            }
        }
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
    }

    private fun updateAutoScroll(rv: RecyclerView, y: Float) {
        val distance = autoScrollDistance
        val newScrollBy = when {
            distance <= 0 -> 0
            // With a distance of 100 px, y = 40 gives -30 px a frame upward; on a 1000 px tall
            // list y = 980 gives 40 px downward. Speed grows toward the edge and never falls below
            // 1 px inside the zone.
            y < distance -> -((distance - y) / 2).toInt().coerceAtLeast(1)
            y > rv.height - distance -> ((y - (rv.height - distance)) / 2).toInt().coerceAtLeast(1)
            else -> 0
        }
        val wasScrolling = scrollBy != 0
        scrollBy = newScrollBy
        // Posts only when scrolling starts, so a single runnable chain runs and picks up later
        // changes to scrollBy.
        if (scrollBy != 0 && !wasScrolling) {
            ViewCompat.postOnAnimation(rv, scrollRunnable)
        } else if (scrollBy == 0) {
            rv.removeCallbacks(scrollRunnable)
        }
    }

    private fun updateSelectedRange(rv: RecyclerView, x: Float, y: Float) {
        val child = rv.findChildViewUnder(x, y) ?: return
        val position = rv.getChildAdapterPosition(child)
        // Gaps with no child under the point, and repeats of the same item, send nothing.
        if (position == RecyclerView.NO_POSITION || end == position) return
        end = position
        notifySelectRangeChange()
    }

    private fun notifySelectRangeChange() {
        val listener = selectListener ?: return
        if (start == RecyclerView.NO_POSITION || end == RecyclerView.NO_POSITION) return
        // Anchor 5 dragged from 8 back to 3: the last range is 5..8 and the new one 3..5, so 3..4
        // are reported selected and 6..8 deselected.
        val newStart = minOf(start, end)
        val newEnd = maxOf(start, end)
        if (lastStart == RecyclerView.NO_POSITION || lastEnd == RecyclerView.NO_POSITION) {
            listener.onSelectChange(newStart, newEnd, true)
        } else {
            if (newStart > lastStart) {
                listener.onSelectChange(lastStart, newStart - 1, false)
            } else if (newStart < lastStart) {
                listener.onSelectChange(newStart, lastStart - 1, true)
            }
            if (newEnd > lastEnd) {
                listener.onSelectChange(lastEnd + 1, newEnd, true)
            } else if (newEnd < lastEnd) {
                listener.onSelectChange(newEnd + 1, lastEnd, false)
            }
        }
        lastStart = newStart
        lastEnd = newEnd
    }

    private fun reset() {
        val wasActive = isActive
        isActive = false
        scrollBy = 0
        recyclerView?.removeCallbacks(scrollRunnable)
        // Reports end before it is cleared, and only once, since later resets find isActive
        // already false.
        if (wasActive) selectListener?.onSelectionFinished(end)
        start = RecyclerView.NO_POSITION
        end = RecyclerView.NO_POSITION
        lastStart = RecyclerView.NO_POSITION
        lastEnd = RecyclerView.NO_POSITION
    }
}
