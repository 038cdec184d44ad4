/*
 * Adds horizontal gaps between the cells of a grid RecyclerView, using the adapter's data size and
 * the column count to place them. Cells outside the first column get a left inset, and cells
 * outside the last column get a right inset, each of a 4dp width computed once and cached in the
 * companion object. No inset is applied when the divider drawable is missing, the data is empty,
 * or the position is beyond the data. No vertical spacing is set.
 */
package com.mivano.databox.videoroom

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View

import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView

import com.mivano.databox.library.util.dp2px

/**
 * 视频九宫格
 */
class VideoGridDecoration(context: Context, private val adapter: VideoRoomAdapter<*>, private val spanCount: Int) : RecyclerView.ItemDecoration() {
    companion object {
        private const val DIVIDER_WIDTH_DP = 4
        /**
         * -1 means not yet computed; if the first call has a null context, 0 is stored and
         * returned from then on.
         */
        private var sDividerWidth = -1
        fun getDividerWidth(context: Context?): Int {
            if (sDividerWidth < 0) {
                sDividerWidth = context?.dp2px(DIVIDER_WIDTH_DP.toFloat()) ?: 0
            }
            return sDividerWidth
        }
    }

    /** 分割线 */
    private val mDivider: Drawable? = AppCompatResources.getDrawable(context, android.R.color.transparent)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        if (mDivider == null) {
            return
        }
        val data = adapter.data
        if (data.isEmpty()) {
            return
        }
        val pos = parent.getChildLayoutPosition(view)
        if (pos >= data.size) {
            return
        }
        val context = parent.context
        // With spanCount 3, position 0 gets only a right inset, 1 gets both, and 2 gets only a
        // left inset; this assumes each item takes one span.
        if (!isFirstColumn(pos)) {
            outRect.left = getDividerWidth(context)
        }
        if (!isLastColumn(pos)) {
            outRect.right = getDividerWidth(context)
        }
    }


    private fun isLastRow(pos: Int, size: Int): Boolean {
        val remainder = size % spanCount
        var count = size / spanCount // 做完整的（能铺满一行的）
        val lineCount = if (remainder == 0) count else ++count

        return !((lineCount - 1) * spanCount >= pos)
    }

    private fun isLastColumn(pos: Int): Boolean =
            (pos + 1) % spanCount == 0

    fun isFirstColumn(pos: Int): Boolean =
            pos % spanCount == 0
}
