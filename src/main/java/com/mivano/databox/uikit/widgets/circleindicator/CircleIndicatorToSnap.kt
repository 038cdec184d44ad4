/*
 * Keeps BaseCircleIndicator's dots in step with a RecyclerView paged by a SnapHelper.
 * attachToRecyclerView stores the list and helper and builds one dot per adapter item, with the
 * snapped item selected. It then adds a scroll listener that moves the selection as the list
 * scrolls. adapterDataObserver rebuilds the dots when the item count changes, and does nothing
 * before a list is attached.
 */
package com.mivano.databox.uikit.widgets.circleindicator

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

/**
 * A page indicator for a RecyclerView that a SnapHelper pages: one dot for each item, the snapped
 * item's dot selected.
 */
class CircleIndicatorToSnap @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseCircleIndicator(context, attrs, defStyleAttr) {

    private var recyclerView: RecyclerView? = null
    private var snapHelper: SnapHelper? = null

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // The selection follows the view the helper would snap to now, so it can move partway
            // through a swipe.
            val position = snapPosition(recyclerView)
            if (position != RecyclerView.NO_POSITION) {
                animatePageSelected(position)
            }
        }
    }

    /**
     * Registered on the adapter by the caller, so the dots follow a change in the item count.
     */
    val adapterDataObserver: RecyclerView.AdapterDataObserver =
        object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                val recyclerView = recyclerView ?: return
                val count = recyclerView.adapter?.itemCount ?: 0
                // When the count is unchanged, the dots and their selection are kept; for example,
                // an update that leaves five items rebuilds nothing.
                if (count == childCount) {
                    return
                }
                val position = snapPosition(recyclerView)
                // When no item is in snap position, the first dot is selected.
                createIndicators(count, if (position == RecyclerView.NO_POSITION) 0 else position)
            }

            // Only inserts and removals, which change the count, are routed to onChanged.
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = onChanged()

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = onChanged()
        }

    fun attachToRecyclerView(recyclerView: RecyclerView, snapHelper: SnapHelper) {
        // The listener is removed from the previous list, so it no longer moves these dots.
        this.recyclerView?.removeOnScrollListener(scrollListener)
        this.recyclerView = recyclerView
        this.snapHelper = snapHelper
        lastPosition = -1
        val count = recyclerView.adapter?.itemCount ?: 0
        val position = snapPosition(recyclerView)
        createIndicators(count, if (position == RecyclerView.NO_POSITION) 0 else position)
        // The listener is added after the dots exist, so the first scroll finds a full row.
        recyclerView.addOnScrollListener(scrollListener)
    }

    private fun snapPosition(recyclerView: RecyclerView): Int {
        val layoutManager = recyclerView.layoutManager ?: return RecyclerView.NO_POSITION
        val snapView = snapHelper?.findSnapView(layoutManager) ?: return RecyclerView.NO_POSITION
        // The result is the snapped view's position as the layout manager reports it.
        return layoutManager.getPosition(snapView)
    }
}
