/*
 * Turns a RecyclerView into a horizontal carousel where one item, about two thirds of the screen
 * wide, snaps to the centre and its neighbours show in the side padding. bindFocusScroll installs
 * the layout manager, snapping, padding and a scroll listener that tilts items around the Y axis
 * by scroll progress; item views must use getItemWidth for that maths to line up.
 */
package com.mivano.databox.biz.share.focus

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt
import unnamed.DensityUtil

/**
 * configuration for "Focus Layout"
 *
 */
object FocusConfig {

    private const val ITEM_WIDTH_RATIO = 0.664
    private const val ROTATION_ANGLE = 30f

    /**
     * Half of the screen width left beside one item, e.g. for 1080 px: 1080 × 0.336 = 362.88 →
     * 363, halved 181.5 → 182 px on each side.
     */
    private fun computePadding(context: Context): Int {
        return ((DensityUtil.getDisplayMetrics(context).widthPixels * (1.0 - ITEM_WIDTH_RATIO)).roundToInt() * 0.5)
            .roundToInt()
    }

    fun bindFocusScroll(recyclerView: RecyclerView) {
        val context = recyclerView.context
        val lm = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            .also { recyclerView.layoutManager = it }
        val padding = computePadding(context)
        PagerSnapHelper()
            .attachToRecyclerView(recyclerView)
        recyclerView.run {
            setPadding(padding, 0, padding, 0)
            // Without this, the neighbours drawn in the padding area and the edges of tilted items
            // would be cut off.
            clipToPadding = false
            clipChildren = false
        }
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // no op
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val global = recyclerView.computeHorizontalScrollOffset()
                val lastVisiblePosition = lm.findLastVisibleItemPosition()
                val child = lm.findViewByPosition(lastVisiblePosition)
                child?.let {
                    val width = it.width
                    // Assumes every item has this child's width; e.g. width 717 and offset 1000
                    // give itemPosition 1, innerOffset 283 and percent ≈ 0.39.
                    val itemPosition = global / width
                    val innerOffset = global % width
                    val percent = innerOffset / (width * 1.0f)
                    // With those numbers, item 0 stays at 30°, item 1 gets about 11.8°, item 2
                    // about −18.2° and item 3 −30°, so the tilt shifts smoothly as items pass.
                    lm.findViewByPosition(itemPosition - 1)?.run {
                        rotationY = ROTATION_ANGLE
                    }
                    lm.findViewByPosition(itemPosition)?.run {
                        rotationY = ROTATION_ANGLE * percent
                    }
                    lm.findViewByPosition(itemPosition + 1)?.run {
                        rotationY = ROTATION_ANGLE * (percent - 1)
                    }
                    lm.findViewByPosition(itemPosition + 2)?.run {
                        rotationY = -ROTATION_ANGLE
                    }
                }
            }
        })
    }

    fun getItemWidth(context: Context): Int {
        return (DensityUtil.getDisplayMetrics(context).widthPixels * ITEM_WIDTH_RATIO).toInt()
    }
}
