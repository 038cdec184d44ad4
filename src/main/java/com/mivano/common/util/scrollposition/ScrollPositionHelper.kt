/*
 * Saves a RecyclerView's scroll state into a ScrollPositionCache for each folder when scrolling
 * settles, and restores it later through LinearLayoutManager; a null cache makes saving, removing
 * and clearing do nothing.
 */
package com.mivano.common.util.scrollposition

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

object ScrollPositionHelper {

    /**
     * 滚动停止时记录首个子 view 的位置和顶部偏移
     */
    fun handleScrollPositionAddCache(
        recyclerView: RecyclerView, newState: Int,
        folderId: String?, scrollPositionCache: ScrollPositionCache?
    ) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            return
        }
        val manager = recyclerView.layoutManager ?: return
        // Child 0 is the first laid-out view, and its top is negative when it is partly scrolled
        // off; for example, item 12 with 30px hidden is saved as position 12, offset -30.
        val view = manager.getChildAt(0)
        if (view != null) {
            val first = recyclerView.layoutManager?.getPosition(view) ?: 0
            scrollPositionCache?.addScrollPositionCache(
                folderId, first, view.top
            )
        }
    }

    fun scrollToPosition(
        recyclerView: RecyclerView?, folderId: String?, scrollPositionCache: ScrollPositionCache?
    ) {
        val manager = recyclerView?.layoutManager
        val record = scrollPositionCache?.getScrollRecord(folderId)
        // Without a record this scrolls to item 0 at offset 0; other layout managers are left
        // untouched.
        if (manager is LinearLayoutManager) {
            manager.scrollToPositionWithOffset(
                record?.position ?: 0, record?.offset ?: 0
            )
        }
    }

    fun removeScrollPositionCache(folderId: String?, scrollPositionCache: ScrollPositionCache?) {
        scrollPositionCache?.removeScrollCache(folderId)
    }

    fun clearScrollPositionCache(scrollPositionCache: ScrollPositionCache?) {
        scrollPositionCache?.clear()
    }
}
