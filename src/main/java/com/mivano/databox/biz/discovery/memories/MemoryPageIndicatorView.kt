/*
 * Draws a row of progress segments, one per page. setPageCount inflates one indicator per page
 * into this layout, and setCurrentPage then fills the earlier segments, empties the later ones and
 * gives the current one a fractional progress. Each segment's fill is the percentage width of its
 * overlay, so the inflated layout must hold that overlay with ConstraintLayout params, or the cast
 * fails.
 */
package com.mivano.databox.biz.discovery.memories

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import com.mivano.databox.R
import kotlin.jvm.JvmOverloads

class MemoryPageIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Sets the overlay width as a fraction of its parent: 0 hides it, 1 fills it.
     */
    private fun setIndicatorProgress(parent: View, progress: Float) {
        val progressView = parent.findViewById<View>(R.id.indicator_progress_overlay)
        val layoutParams =
            progressView.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.matchConstraintPercentWidth = progress
        progressView.requestLayout()
    }

    fun setPageCount(count: Int) {
        removeAllViews()
        for (i in 0 until count) {
            LayoutInflater.from(context).inflate(R.layout.item_memory_page_indicator, this)
            // Resets every child each time one is added, so after the loop all segments start
            // empty.
            resetProgress()
        }
    }

    fun resetProgress() {
        children.toList().forEach {
            setIndicatorProgress(it, PROGRESS_MIN)
        }
    }

    fun setCurrentPage(index: Int, progress: Float) {
        // An index past the last page clears all segments instead of throwing.
        if (index >= childCount) {
            resetProgress()
            return
        }
        // E.g. 4 pages, index 1: segment 0 is filled, 2 and 3 are emptied, and 1 gets the given
        // progress.
        if (index >= 1) {
            children.toList().subList(0, index).forEach {
                setIndicatorProgress(it, PROGRESS_MAX)
            }
        }
        // Skips the tail when index is the last page, where nothing follows it.
        if (childCount - 1 >= index + 1) {
            children.toList().subList(index + 1, childCount).forEach {
                setIndicatorProgress(it, PROGRESS_MIN)
            }
        }
        children.toList()[index].let {
            setIndicatorProgress(it, progress)
        }
    }

    companion object {
        const val PROGRESS_MIN = 0f
        const val PROGRESS_MAX = 1f
    }
}
