package com.mivano.databox.mine

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mivano.databox.library.util.dp2px

/**
 * One VIP card a page: each card keeps 16dp from both sides.
 */
class VipCardItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val margin = view.context.dp2px(16f)
        outRect.left = margin
        outRect.right = margin
    }
}
