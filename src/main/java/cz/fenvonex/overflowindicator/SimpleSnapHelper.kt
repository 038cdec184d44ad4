/*
 * Snaps a RecyclerView one page at a time and tells an overflow pager indicator which page a fling
 * settles on, so the indicator moves along with flung pages.
 */
package cz.fenvonex.overflowindicator

import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

class SimpleSnapHelper(val overflowPagerIndicator: OverflowPagerIndicator) : PagerSnapHelper() {

    override fun findTargetSnapPosition(layoutManager: RecyclerView.LayoutManager, velocityX: Int, velocityY: Int): Int {
        // The parent picks the target from the fling velocity, and the same value goes to the
        // indicator and is returned, so both agree on the page.
        val calculatePosition = super.findTargetSnapPosition(layoutManager, velocityX, velocityY)
        overflowPagerIndicator.onPageSelected(calculatePosition)

        return calculatePosition
    }

}
