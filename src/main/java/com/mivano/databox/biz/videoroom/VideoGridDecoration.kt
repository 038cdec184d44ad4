/*
 * Adds horizontal gaps between the columns of a video grid. For each item backed by the adapter's
 * data, every column except the first gets a left offset and every column except the last gets a
 * right offset, so inner gaps are twice the spacing and the outer edges stay flush. The spacing is
 * 4 dp converted to pixels once and cached in the companion object for all instances.
 */
package com.mivano.databox.biz.videoroom

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import unnamed.DensityUtil

class VideoGridDecoration(context: Context, private val adapter: VideoRoomAdapter, private val spanCount: Int) :
    RecyclerView.ItemDecoration() {

    private val transparentDrawable: Drawable? = AppCompatResources.getDrawable(context, android.R.color.transparent)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // No offsets are applied when the transparent drawable cannot be loaded, when the adapter
        // has no data, or for layout positions at or past the data size.
        if (transparentDrawable == null) {
            return
        }
        val data = this.adapter.data
        if (data.isEmpty()) {
            return
        }
        val position = parent.getChildLayoutPosition(view)
        if (position >= data.size) {
            return
        }
        val context = parent.context
        // With spanCount 3, position 4 gets both offsets, position 3 gets only a right one, and
        // position 5 gets only a left one.
        if (!isFirstColumn(position)) {
            outRect.left = getSpacing(context)
        }
        if (!isLastColumn(position)) {
            outRect.right = getSpacing(context)
        }
    }

    private fun isFirstColumn(position: Int): Boolean {
        return position % spanCount == 0
    }

    private fun isLastColumn(position: Int): Boolean {
        return (position + 1) % spanCount == 0
    }

    private fun isInLastRow(position: Int, itemCount: Int): Boolean {
        val remainder = itemCount % spanCount
        var lastRowCount = itemCount / spanCount
        lastRowCount = if (remainder == 0) lastRowCount else lastRowCount + 1
        return (lastRowCount - 1) * spanCount < position
    }

    companion object {

        private const val PADDING_DP = 4

        // Computed once from the first available context, then shared by all instances
        private var cachedSpacing = -1

        /**
         * If the first call passes a null context, 0 is cached and returned for every later call.
         */
        fun getSpacing(context: Context?): Int {
            if (cachedSpacing < 0) {
                cachedSpacing = context?.run { DensityUtil.dp2px(this, PADDING_DP) } ?: 0
            }
            return cachedSpacing
        }
    }
}
