/*
 * Under a GridLayoutManager, gives every item a left gap of space and items past the first row a
 * top gap. By default it also sets the RecyclerView's left padding to -space, which cancels the
 * first column's gap at the edge.
 */
package com.mivano.databox.photos.widgets.decorations

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridLayoutDecoration(val space: Int, val paddingUpdate: Boolean = true) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        val position = parent.getChildLayoutPosition(view)
        val layoutManager = parent.layoutManager
        if (layoutManager is GridLayoutManager) {
            outRect.left = space
            // The check keeps setPadding from running on every offset query; right padding is
            // reset to 0.
            if (paddingUpdate && parent.paddingLeft != -space){
                parent.setPadding(-space, parent.paddingTop, 0, parent.paddingBottom)
            }
            // The row is position / spanCount, so with spanCount 3 positions 0 to 2 get no top gap
            // and position 3 does; each item counts as one span.
            if (position / layoutManager.spanCount >= 1) {
                outRect.top = space
            }
        }
    }
}
