/*
 * Draws page dots for a RecyclerView, showing a sliding window of at most nine dots over the
 * adapter's items. attachToRecyclerView registers an adapter observer, so a change in item count
 * re-measures and redraws the view. The host must call onPageSelected, which moves the selection
 * and shifts windowStart just far enough to keep the selected dot visible. onMeasure sizes the
 * view to the visible dots, and onDraw paints them, shrinking an end dot when more pages lie
 * beyond it.
 */
package cz.fenvonex.overflowindicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A row of page dots for a RecyclerView pager. At most [MAX_DOTS] dots show; when there are more
 * pages the window of dots follows the selected page and the dots at its open ends are drawn smaller.
 */
class OverflowPagerIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val dotSize = 8 * resources.displayMetrics.density
    private val dotGap = 6 * resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var recyclerView: RecyclerView? = null
    private var pageCount = 0
    private var selected = 0
    private var windowStart = 0

    private val dataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() = updatePageCount()
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = updatePageCount()
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = updatePageCount()
    }

    fun attachToRecyclerView(recyclerView: RecyclerView) {
        // Unregisters from the previous adapter first, so after a re-attach the old adapter no
        // longer calls updatePageCount.
        this.recyclerView?.adapter?.unregisterAdapterDataObserver(dataObserver)
        this.recyclerView = recyclerView
        recyclerView.adapter?.registerAdapterDataObserver(dataObserver)
        updatePageCount()
    }

    fun onPageSelected(position: Int) {
        if (position == RecyclerView.NO_POSITION) return
        updatePageCount()
        // Clamps the position to the current item count, so with no items the selection is 0. With
        // 20 pages and windowStart 0, selecting 12 sets windowStart to 12 - 9 + 1 = 4, which shows
        // pages 4 to 12.
        selected = position.coerceIn(0, maxOf(pageCount - 1, 0))
        if (selected < windowStart) windowStart = selected
        if (selected >= windowStart + MAX_DOTS) windowStart = selected - MAX_DOTS + 1
        invalidate()
    }

    private fun updatePageCount() {
        val count = recyclerView?.adapter?.itemCount ?: 0
        if (count != pageCount) {
            pageCount = count
            // Keeps the window inside the new count; for example, shrinking to 5 pages forces
            // windowStart to 0.
            windowStart = windowStart.coerceIn(0, maxOf(pageCount - MAX_DOTS, 0))
            requestLayout()
        }
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val dots = minOf(pageCount, MAX_DOTS)
        val width = if (dots == 0) 0f else dots * dotSize + (dots - 1) * dotGap
        setMeasuredDimension(
            resolveSize((width + paddingLeft + paddingRight).toInt(), widthMeasureSpec),
            resolveSize((dotSize + paddingTop + paddingBottom).toInt(), heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val dots = minOf(pageCount, MAX_DOTS)
        val cy = paddingTop + dotSize / 2
        for (i in 0 until dots) {
            val page = windowStart + i
            // A shrunk end dot shows that pages continue off that side of the window.
            val atOpenEnd = (i == 0 && windowStart > 0) ||
                (i == dots - 1 && windowStart + dots < pageCount)
            val radius = if (atOpenEnd) dotSize / 4 else dotSize / 2
            paint.color = if (page == selected) Color.WHITE else Color.argb(128, 255, 255, 255)
            canvas.drawCircle(paddingLeft + i * (dotSize + dotGap) + dotSize / 2, cy, radius, paint)
        }
    }

    companion object {
        private const val MAX_DOTS = 9
    }
}
