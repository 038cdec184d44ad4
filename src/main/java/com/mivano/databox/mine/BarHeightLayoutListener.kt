package com.mivano.databox.mine

import android.view.ViewTreeObserver
import com.mivano.databox.mine.databinding.MineTabFragmentBinding

/**
 * Measures the status bar plus the action bar that lie over the content, keeps the sum in the
 * fragment's actionBarHeight and pads the content's top by it, so the content starts below them.
 */
class BarHeightLayoutListener(
    private val binding: MineTabFragmentBinding,
    private val fragment: MineTabFragment,
    private val statusHeight: Int
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val height = statusHeight + binding.actionBar.height
        // Only a changed height is applied, so the padding's own layout pass ends here.
        if (height == fragment.actionBarHeight && binding.layoutContent.paddingTop == height) {
            return
        }
        fragment.actionBarHeight = height
        val content = binding.layoutContent
        content.setPadding(content.paddingLeft, height, content.paddingRight, content.paddingBottom)
    }
}
