/*
 * Spaces the album grid's items. Every data item gets right spacing, and every item outside the
 * last row also gets bottom spacing. The spacing is 1 dp converted to pixels once and cached in
 * the companion object, shared by all instances. The transparent drawable only acts as a gate: if
 * it cannot be loaded, no offsets are set.
 */
package com.mivano.databox.biz.recyclebin

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import unnamed.DensityUtil

class RecycleBinAlbumDecoration(
    context: Context?,
    private val mAlbumAdapter: RecycleBinAlbumAdapter,
    val spanCount: Int
) : RecyclerView.ItemDecoration() {

    private val divider: Drawable?

    init {
        // Throws if no context is passed.
        divider = AppCompatResources.getDrawable(context!!, android.R.color.transparent)
    }

    private fun isLastInRow(position: Int): Boolean {
        return (position + 1) % spanCount == 0
    }

    /**
     * rowCount ends as the index of the last row, which is ceil(dataLen / spanCount) - 1. For
     * example, 10 items in 4 columns gives 2, so this is true only for positions 8 and above.
     */
    private fun isLastRow(position: Int, dataLen: Int): Boolean {
        val leftItemsNum = dataLen % spanCount
        var rowCount = (dataLen / spanCount)
        rowCount += if (leftItemsNum != 0) 1 else 0
        rowCount -= 1
        return (rowCount * spanCount) <= position
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        divider ?: return
        val data = mAlbumAdapter.data

        if (data.isEmpty()) return

        val position = parent.getChildLayoutPosition(view)
        // Views past the end of the data, such as the load-more view after the last item, get no
        // offsets.
        if (position >= data.size) {
            return
        }
        val context = parent.context
        // With 10 items in 4 columns, positions 0 to 7 get bottom spacing and positions 8 and 9 do
        // not.
        if (!isLastRow(position, data.size)) {
            outRect.bottom = getSpacing(context)
        }
        outRect.right = getSpacing(context)
    }

    companion object {
        private const val DEFAULT_SPACING = 1
        /**
         * A value of -1 means not yet computed. If the first call has a null context, 0 is cached
         * and returned from then on.
         */
        private var cachedSpacing = -1
        fun getSpacing(context: Context?): Int {
            if (cachedSpacing < 0) {
                cachedSpacing = context?.let { DensityUtil.dpToPx(it, DEFAULT_SPACING) } ?: 0
            }
            return cachedSpacing
        }
    }
}
