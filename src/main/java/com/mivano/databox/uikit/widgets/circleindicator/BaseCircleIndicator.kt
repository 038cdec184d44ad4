/*
 * Draws a page indicator as a centered horizontal row of plain Views whose backgrounds mark the
 * current page. createIndicators rebuilds the row for a page count, and animatePageSelected moves
 * the mark. Both, like the resource and tint setters, end in refreshIndicators, which gives every
 * dot a new background for its state. Subclasses share lastPosition, which they read and reset.
 */
package com.mivano.databox.uikit.widgets.circleindicator

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

/**
 * A row of dots, one for each page, with the current page's dot drawn in the selected style.
 */
open class BaseCircleIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Sizes come from 6 dp and 3 dp times density, truncated. At density 2.75 a dot is 16 px with
     * 8 px margins, so neighbouring dots sit 16 px apart.
     */
    private val indicatorSize = (6 * resources.displayMetrics.density).toInt()
    private val indicatorMargin = (3 * resources.displayMetrics.density).toInt()

    @DrawableRes
    private var selectedRes: Int = 0

    @DrawableRes
    private var unselectedRes: Int = 0

    /**
     * Null means the dot's drawable keeps its own colors, untinted.
     */
    @ColorInt
    private var selectedColor: Int? = null

    @ColorInt
    private var unselectedColor: Int? = null

    protected var lastPosition = -1

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
    }

    fun changeIndicatorResource(@DrawableRes selectedRes: Int, @DrawableRes unselectedRes: Int) {
        this.selectedRes = selectedRes
        this.unselectedRes = unselectedRes
        refreshIndicators()
    }

    fun tintIndicator(@ColorInt selectedColor: Int, @ColorInt unselectedColor: Int) {
        this.selectedColor = selectedColor
        this.unselectedColor = unselectedColor
        refreshIndicators()
    }

    fun createIndicators(count: Int, currentPosition: Int) {
        removeAllViews()
        // A count of zero or less leaves an empty row with nothing selected.
        if (count <= 0) {
            lastPosition = -1
            return
        }
        for (i in 0 until count) {
            addView(View(context), LayoutParams(indicatorSize, indicatorSize).apply {
                leftMargin = indicatorMargin
                rightMargin = indicatorMargin
            })
        }
        // currentPosition is not range-checked; a value outside the row leaves every dot
        // unselected.
        lastPosition = currentPosition
        refreshIndicators()
    }

    fun animatePageSelected(position: Int) {
        // A repeated position, as from successive scroll events on the same page, causes no
        // redraw.
        if (lastPosition == position) {
            return
        }
        lastPosition = position
        refreshIndicators()
    }

    private fun refreshIndicators() {
        for (i in 0 until childCount) {
            val selected = i == lastPosition
            // Each dot gets its own new drawable on every refresh.
            getChildAt(i).background = indicatorDrawable(selected)
        }
    }

    private fun indicatorDrawable(selected: Boolean): Drawable {
        val res = if (selected) selectedRes else unselectedRes
        // Without a resource, or when none is returned, the dot is a white oval: opaque when
        // selected, half transparent (alpha 0x80) otherwise.
        val drawable = (if (res != 0) ContextCompat.getDrawable(context, res) else null)
            ?: GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(if (selected) 0xFFFFFFFF.toInt() else 0x80FFFFFF.toInt())
            }
        val color = if (selected) selectedColor else unselectedColor
        return if (color != null) {
            // mutate() keeps the tint from spreading to other drawables loaded from the same
            // resource.
            DrawableCompat.wrap(drawable.mutate()).also { DrawableCompat.setTint(it, color) }
        } else {
            drawable
        }
    }
}
