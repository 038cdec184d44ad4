/*
 * Wraps a RecyclerView in a FrameLayout and lays the adapter's items out in a five-column grid.
 * update passes a new list straight to the adapter, and getViewHolder lets callers reach the
 * holder of an on-screen cell.
 */
package com.mivano.databox.filepages.document.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mivano.databox.filepages.R

class FeatureGridCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val recyclerView: RecyclerView
    val adapter = FeatureGridAdapter()

    init {
        // The card's own attrs and defStyleAttr are passed to the inner RecyclerView as well.
        recyclerView = RecyclerView(context, attrs, defStyleAttr).apply {
            id = R.id.feature_recycler_view
            layoutManager = GridLayoutManager(context, 5)
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        addView(recyclerView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        recyclerView.adapter = adapter
    }

    fun update(items: List<FeatureGridCardViewModel.TraitItems>) {
        adapter.update(items)
    }

    fun getViewHolder(position: Int): FeatureGridHolder? {
        // Bounds are checked against the number of attached child views, not the item count: with
        // 12 items and 10 cells attached, position 11 returns null.
        return if (position < 0 || position >= recyclerView.childCount) {
            null
        } else {
            // Also null when the cast fails or that position has no laid-out holder.
            recyclerView.findViewHolderForAdapterPosition(position) as? FeatureGridHolder
        }
    }
}
