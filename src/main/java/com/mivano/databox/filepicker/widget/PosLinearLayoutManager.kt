/*
 * Holds a position and offset to scroll to, and applies them on the next layout pass that sees at
 * least one item. setPendingScroll only stores the pair; onLayoutChildren uses it before the
 * normal layout and then clears it. onRestoreInstanceState drops any stored pair so the saved
 * state decides the position.
 */
package com.mivano.databox.filepicker.widget

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * A LinearLayoutManager that supports restoring a pending scroll.
 */
class PosLinearLayoutManager : androidx.recyclerview.widget.LinearLayoutManager {

    constructor(context: Context?) : super(context)

    constructor(context: Context?, orientation: Int, reverseLayout: Boolean) : super(context, orientation, reverseLayout)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

    /**
     * NO_POSITION here, together with an offset of -1, means no scroll is pending.
     */
    private var pendingPosition: Int = RecyclerView.NO_POSITION
    private var pendingOffset: Int = -1

    /***
     * 设置恢复的Position和offset
     */
    fun setPendingScroll(pos: Int, offset: Int) {
        pendingPosition = pos
        pendingOffset = offset
    }

    /**
     * Applies the pending scroll once the state has items, then clears it.
     */
    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        // A null state counts as zero items, so the pair waits until items exist. For example,
        // setPendingScroll(10, 40) made while the adapter is empty is applied on the first layout
        // with items.
        if (pendingPosition != RecyclerView.NO_POSITION && (state?.itemCount ?: 0) > 0) {
            scrollToPositionWithOffset(pendingPosition, pendingOffset)
            // Clearing after use keeps later layouts from jumping back to the same position.
            pendingPosition = RecyclerView.NO_POSITION
            pendingOffset = -1
        }
        super.onLayoutChildren(recycler, state)
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // Cleared before super so that a pair set earlier cannot override the restored position.
        pendingPosition = RecyclerView.NO_POSITION
        pendingOffset = -1
        super.onRestoreInstanceState(state)
    }
}
