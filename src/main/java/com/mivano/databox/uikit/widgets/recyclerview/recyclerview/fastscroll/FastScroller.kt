/*
 * Keeps a drag handle and a title bubble in sync with an attached RecyclerView in both directions.
 * setRecyclerView must come first: until a list is attached, touches are not consumed and the
 * handle never moves. The handle's selected state is the shared drag flag; touch events set and
 * clear it, and the scroll listener only moves the handle while it is clear. Both paths end in
 * moveHandle, which places the handle and the bubble from one 0..1 proportion.
 */
package com.mivano.databox.uikit.widgets.recyclerview.recyclerview.fastscroll

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * A handle along the right edge of a RecyclerView: dragging it scrolls the list to the same share
 * of its length, and scrolling the list moves the handle. While dragging, the section title of the
 * position reached is shown beside the handle when the adapter is a [SectionTitleProvider].
 */
class FastScroller @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Told when a drag moves the list and when the finger is lifted.
     */
    interface TouchStateListener {
        fun actionUp()

        fun move()
    }

    /**
     * Converts the dp sizes below to pixels; at density 2 the 6×40 dp handle is 12×80 px.
     */
    private val density = resources.displayMetrics.density
    private val handle = View(context).apply {
        background = GradientDrawable().apply {
            cornerRadius = 4 * density
            setColor(Color.GRAY)
        }
    }
    private val bubble = TextView(context).apply {
        setTextColor(Color.WHITE)
        setPadding((8 * density).toInt(), (4 * density).toInt(), (8 * density).toInt(), (4 * density).toInt())
        background = GradientDrawable().apply {
            cornerRadius = 12 * density
            setColor(Color.DKGRAY)
        }
        visibility = View.INVISIBLE
    }
    private var recyclerView: RecyclerView? = null
    private var touchStateListener: TouchStateListener? = null

    /**
     * A drag scrolls the list too, so without the isSelected check the list's offset would pull
     * the handle away from the finger.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if (!handle.isSelected) updateHandle(recyclerView)
        }
    }

    init {
        // The bubble is added first so the handle draws over it; the 16 dp margin keeps it clear
        // of the 6 dp handle.
        addView(bubble, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END or Gravity.TOP).apply {
            rightMargin = (16 * density).toInt()
        })
        addView(handle, LayoutParams((6 * density).toInt(), (40 * density).toInt(), Gravity.END or Gravity.TOP))
    }

    /**
     * Detaching from the old list first stops it from still moving the handle; null just detaches.
     */
    fun setRecyclerView(recyclerView: RecyclerView?) {
        this.recyclerView?.removeOnScrollListener(scrollListener)
        this.recyclerView = recyclerView
        recyclerView?.addOnScrollListener(scrollListener)
    }

    fun setTouchStateListener(listener: TouchStateListener?) {
        touchStateListener = listener
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val rv = recyclerView ?: return false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Only a touch on the handle starts a drag.
                if (event.x < handle.x || event.y < handle.y || event.y > handle.y + handle.height) return false
                // Consuming DOWN is what lets this view receive the MOVE and UP events that
                // follow.
                handle.isSelected = true
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                if (!handle.isSelected) return false
                // Finger height over view height, clamped; coerceAtLeast(1) avoids dividing by
                // zero before layout. With height 1000 and y 250 the proportion is 0.25.
                val proportion = (event.y / height.coerceAtLeast(1)).coerceIn(0f, 1f)
                val count = rv.adapter?.itemCount ?: 0
                if (count > 0) {
                    // Truncates: 101 items at 0.25 give position 25, and 1.0 gives the last index,
                    // 100.
                    val position = ((count - 1) * proportion).toInt()
                    rv.scrollToPosition(position)
                    // An adapter that isn't a SectionTitleProvider gives a null title, which hides
                    // the bubble.
                    val title = (rv.adapter as? SectionTitleProvider)?.getSectionTitle(position)
                    bubble.text = title
                    bubble.visibility = if (title.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
                }
                moveHandle(proportion)
                touchStateListener?.move()
                return true
            }
            // CANCEL ends the drag too, so the handle isn't left selected when a parent takes the
            // gesture.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (!handle.isSelected) return false
                handle.isSelected = false
                bubble.visibility = View.INVISIBLE
                touchStateListener?.actionUp()
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    private fun updateHandle(rv: RecyclerView) {
        // Scrollable distance: range 3000 and extent 1000 leave 2000, so offset 500 gives 0.25;
        // with 0 or less the content fits and the handle stays put.
        val range = rv.computeVerticalScrollRange() - rv.computeVerticalScrollExtent()
        if (range <= 0) return
        moveHandle(rv.computeVerticalScrollOffset().toFloat() / range)
    }

    private fun moveHandle(proportion: Float) {
        // Scales by the free height so at 1.0 the handle's bottom meets the view's bottom: height
        // 1000, handle 80, proportion 0.5 puts the top at 460.
        val top = (height - handle.height) * proportion
        handle.y = top
        // Centres the bubble on the handle, clamped so a bubble taller than the handle can't rise
        // above the top.
        bubble.y = (top + (handle.height - bubble.height) / 2f).coerceAtLeast(0f)
    }
}
