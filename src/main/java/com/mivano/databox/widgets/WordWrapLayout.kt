/*
 * A flow layout that places children left to right and wraps to a new row when the next child and
 * the spacing no longer fit the inner width. onMeasure measures each child, then computes the
 * height from the rows when the height is not fixed. onLayout repeats the same row logic to place
 * children, so the wrap test must stay identical in both methods.
 */
package com.mivano.databox.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import com.mivano.databox.R

class WordWrapLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ViewGroup(context, attrs, defStyle) {
    private var horizontalSpacing = 0
    private var verticalSpacing = 0
    /**
     * Children are placed only while this is 0; nothing shown changes it.
     */
    private var wrapMode = 0

    init {
        readStyleAttributes(context, attrs,defStyle)
    }

    private fun readStyleAttributes(context: Context, attrs: AttributeSet?, defStyle: Int) {
        // Horizontal spacing is read from styleable index 1 and vertical spacing from index 0;
        // both default to 0.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.WordWrapLayout, defStyle, 0)
        try {
            horizontalSpacing = typedArray.getDimensionPixelSize(1, 0)
            verticalSpacing = typedArray.getDimensionPixelSize(0, 0)
        } finally {
            typedArray.recycle()
        }
    }

    private fun measureWrappedHeight(MAX_WIDTH: Int): Int {
        val maxWidth = MAX_WIDTH - this.paddingLeft - this.paddingRight
        var outerHeight = this.paddingTop + this.paddingBottom
        var currentWidth = maxWidth
        var maxHeight = 0
        val verticalSpacing = this.verticalSpacing
        // 0 for the first child in each row, so spacing appears only between children, never at
        // the row start.
        var horizontalSpacing = 0
        val count = this.childCount

        for (i in 0 until count) {
            val child = this.getChildAt(i)
            if (child.visibility == GONE) {
                continue
            }
            val childWidth = child.measuredWidth
            val childHeight = child.measuredHeight
            // 与layoutChildren的换行条件保持一致
            if (currentWidth < childWidth + horizontalSpacing) {
                outerHeight += maxHeight + verticalSpacing
                currentWidth = maxWidth
                maxHeight = 0
                horizontalSpacing = 0
            }

            currentWidth -= childWidth + horizontalSpacing
            if (childHeight > maxHeight) {
                maxHeight = childHeight
            }

            horizontalSpacing = this.horizontalSpacing
        }

        // Adds the last row's height; with no visible children, only the vertical padding remains.
        outerHeight += maxHeight
        return outerHeight
    }

    private fun layoutChildren() {
        val count = this.childCount
        val maxWidth = this.measuredWidth - this.paddingLeft - this.paddingRight
        var paddingTop = this.paddingTop
        var paddingLeft = this.paddingLeft
        val verticalSpacing = this.verticalSpacing
        var currentWidth = maxWidth
        var horizontalSpacing = 0
        var maxHeight = 0

        for (i in 0 until count) {
            val child = this.getChildAt(i)
            if (child != null && child.visibility != GONE) {
                val childWidth = child.measuredWidth
                val childHeight = child.measuredHeight
                if (currentWidth < childWidth + horizontalSpacing) {
                    paddingTop += maxHeight + verticalSpacing
                    paddingLeft = this.paddingLeft
                    currentWidth = maxWidth
                    horizontalSpacing = 0
                    maxHeight = 0
                }

                // Each row's top is the previous row's top plus the tallest child in that row and
                // the vertical spacing.
                child.layout(paddingLeft + horizontalSpacing, paddingTop, paddingLeft + horizontalSpacing + childWidth, paddingTop + childHeight)
                currentWidth -= childWidth + horizontalSpacing
                if (childHeight > maxHeight) {
                    maxHeight = childHeight
                }

                paddingLeft += childWidth + horizontalSpacing
                horizontalSpacing = this.horizontalSpacing
            }
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        if (this.wrapMode == 0) {
            this.layoutChildren()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val heightSpecMode = MeasureSpec.getMode(heightMeasureSpec)
        val isWrapHeight = heightSpecMode == MeasureSpec.UNSPECIFIED || heightSpecMode == MeasureSpec.AT_MOST
        val childCount = this.childCount

        for (i in 0 until childCount) {
            // Children are measured against this view's own specs, so their widths are known
            // before rows are counted.
            this.measureChild(this.getChildAt(i), widthMeasureSpec, heightMeasureSpec)
        }

        // 自定义测量
        if (isWrapHeight) {
            // The computed row height is passed on as an EXACTLY spec so that the default
            // measuring uses it as the final height.
            val measuredHeight = measureWrappedHeight(MeasureSpec.getSize(widthMeasureSpec))
            val newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY)
            super.onMeasure(widthMeasureSpec, newHeightMeasureSpec)
        } else {
            // 父来决定，按照自己的默认测量逻辑测量
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
