/*
 * Spaces the album grid by giving each cell a right inset and, outside the last row, a bottom
 * inset of one divider width. The width is converted from dp once and cached in a companion field
 * shared by all instances. A transparent drawable is loaded only as a guard, and offsets are
 * skipped when it is null.
 */
package com.mivano.databox.recyclebin.recycle

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View

import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView

import com.mivano.databox.library.util.dp2px

class RecycleBinAlbumDecoration(context: Context?, @JvmField val mAlbumAdapter: RecycleBinAlbumAdapter, val spanCount: Int) :
    RecyclerView.ItemDecoration() {

    companion object {
        const val DIVIDER_WIDTH_DP = 1
        @JvmField
        var sDividerWidth = -1
        /**
         * get the divider Width on the space
         * @return the divider Width on the space
         */
        fun getDividerWidth(context: Context?): Int {
            // The value is cached on the first call. A null context caches 0, so later calls
            // return 0 even when they pass a context.
            if (sDividerWidth < 0) {
                sDividerWidth = if (context != null) dp2px(
                    context, DIVIDER_WIDTH_DP.toFloat()
                ) else 0
            }
            return sDividerWidth
        }
    }

    @JvmField
    val mDivider: Drawable? = AppCompatResources.getDrawable(context!!, android.R.color.transparent)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        if (mDivider == null) {
            return
        }
        val mDataList = mAlbumAdapter.data
        if (mDataList.isEmpty()) {
            return
        }
        val position = parent.getChildLayoutPosition(view)
        // Positions past the data list, such as the load-more row, get no offsets.
        if (position >= mDataList.size) {
            return
        }
        val context = parent.context
        if (!isLastRow(position, mDataList.size)) {
            outRect.bottom = getDividerWidth(context)
        }
        outRect.right = getDividerWidth(context)
    }

    private fun isLastRow(position: Int, dataSize: Int): Boolean {
        val lastSpanSize = dataSize % spanCount
        // Example: 10 items with spanCount 4 give 2 full rows plus a partial one, so rowCount is
        // 3. The test becomes 8 < position + 1, so only positions 8 and 9 count as the last row
        // and get no bottom inset.
        val rowCount = dataSize / spanCount + if (lastSpanSize != 0) 1 else 0
        return (rowCount - 1) * spanCount < position + 1
    }

    private fun isLastColumn(position: Int): Boolean {
        return (position + 1) % spanCount == 0
    }

}
