/*
 * Spaces the favorite album grid. Each data cell gets a right gap, plus a bottom gap unless it
 * sits in the last row. Both gaps are one dp converted to pixels. The pixel width is computed once
 * and cached in the companion for all instances. The divider drawable is only checked for null; if
 * it is missing, no offsets are set.
 */
package com.mivano.databox.favorite

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import com.mivano.databox.library.util.dp2px

class FavoriteAlbumDecoration(context: Context?, val mAlbumAdapter: FavoriteAlbumAdapter, val spanCount: Int) : RecyclerView.ItemDecoration() {

    companion object {
        /**
         * -1 means not yet computed; a null context caches 0 for the rest of the process.
         */
        var sDividerWidth = -1

        @Suppress("MemberVisibilityCanBePrivate")
        const val DIVIDER_WIDTH_DP = 1

        fun getDividerWidth(context: Context?): Int {
            if (sDividerWidth < 0) {
                sDividerWidth = context?.dp2px(DIVIDER_WIDTH_DP.toFloat()) ?: 0
            }
            return sDividerWidth
        }
    }

    val mDivider: Drawable? = AppCompatResources.getDrawable(context!!, android.R.color.transparent)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        mDivider ?: return
        val data = mAlbumAdapter.data
        if (data.isEmpty()) {
            return
        }
        val itemPosition = parent.getChildLayoutPosition(view)
        if (itemPosition >= data.size) {
            // 加载更多 view
            return
        }
        val context = parent.context

        if (!isLastRow(itemPosition, data.size)) {
            outRect.bottom = getDividerWidth(context)
        }
        outRect.right = getDividerWidth(context)
    }

    /**
     * The row count is dataSize divided by spanCount, rounded up. For example, 10 items in 4
     * columns give 3 rows, so positions 8 and above count as the last row.
     */
    fun isLastRow(position: Int, dataSize: Int): Boolean {
        val spanCount = spanCount
        val remainder = dataSize % spanCount
        var row = dataSize / spanCount
        row = if (remainder != 0) {
            row + 1 // 最后⼀⾏item个数肯定不到spanCount。所以要加1
        } else {
            row
        }

        return (row - 1) * spanCount <= position
    }

    fun isLastColumn(position: Int): Boolean {
        return (position + 1) % spanCount == 0
    }

}
