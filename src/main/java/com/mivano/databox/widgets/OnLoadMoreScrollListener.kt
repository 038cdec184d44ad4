package com.mivano.databox.widgets

import androidx.recyclerview.widget.RecyclerView

/**
 * Calls onLoadMore when scrolling comes to rest with the adapter's last item laid out as the last
 * child. Subclasses supply only onLoadMore.
 */
abstract class OnLoadMoreScrollListener : RecyclerView.OnScrollListener() {
    private fun isAtBottom(recyclerView: RecyclerView): Boolean {
        val lastVisibleItemPosition = recyclerView.getChildLayoutPosition(
            recyclerView.getChildAt(recyclerView.childCount - 1)
        )
        // Compares the last child's layout position with the final adapter index. With 20 items
        // and the last child at position 19, this is true.
        return recyclerView.layoutManager!!.itemCount - 1 == lastVisibleItemPosition
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        recyclerView.layoutManager?.let {
            // The childCount check guards isAtBottom from calling getChildAt(-1) on an empty list.
            if (it.childCount > 0) {
                // 如果是停止滚动状态
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (this.isAtBottom(recyclerView)) {
                        this.onLoadMore(recyclerView)
                    }
                }
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
    }

    abstract fun onLoadMore(recyclerView: RecyclerView)
}
