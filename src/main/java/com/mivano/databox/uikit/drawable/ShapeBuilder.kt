/*
 * Collects shape settings through chained calls and turns them into a GradientDrawable in build().
 * Each setter only stores a value and returns the same builder, so calls can come in any order and
 * a later call overwrites an earlier one. A fill, stroke or radii that was never set leaves the
 * drawable's own default in place.
 */
package com.mivano.databox.uikit.drawable

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * Builds a shape drawable: its form, fill, stroke and corner radii (dp).
 */
class ShapeBuilder : DrawableBuilder {
    private var shape = Shape.RECTANGLE
    private var solidColor: Int? = null
    private var strokeColor: Int? = null
    /**
     * Held in dp and converted only in build(), so the same builder gives the same dp width on any
     * screen.
     */
    private var strokeWidth = 0f
    private var radii: FloatArray? = null

    fun shape(shape: Shape): ShapeBuilder = apply { this.shape = shape }

    fun solid(color: String?): ShapeBuilder = apply { solidColor = DrawableBuilder.string2Color(color) }

    fun stroke(color: String?, widthDp: Float): ShapeBuilder = apply {
        strokeColor = DrawableBuilder.string2Color(color)
        strokeWidth = widthDp
    }

    /**
     * The color resource is resolved at once against DrawableBuilder.cxt(), not at build time.
     */
    fun stroke(@ColorRes colorRes: Int, widthDp: Float): ShapeBuilder = apply {
        strokeColor = ContextCompat.getColor(DrawableBuilder.cxt(), colorRes)
        strokeWidth = widthDp
    }

    fun corner(radiusDp: Float): ShapeBuilder = corner(radiusDp, radiusDp, radiusDp, radiusDp)

    fun corner(topLeft: Float, topRight: Float, bottomRight: Float, bottomLeft: Float): ShapeBuilder = apply {
        val tl = DrawableBuilder.dp2px(topLeft)
        val tr = DrawableBuilder.dp2px(topRight)
        val br = DrawableBuilder.dp2px(bottomRight)
        val bl = DrawableBuilder.dp2px(bottomLeft)
        // cornerRadii takes an x and a y radius for each corner, top-left, top-right,
        // bottom-right, bottom-left. For example, corner(4f, 0f, 0f, 4f) rounds only the left
        // side.
        radii = floatArrayOf(tl, tl, tr, tr, br, br, bl, bl)
    }

    override fun build(): Drawable {
        val drawable = GradientDrawable()
        drawable.shape = when (shape) {
            Shape.RECTANGLE -> GradientDrawable.RECTANGLE
            Shape.OVAL -> GradientDrawable.OVAL
            Shape.LINE -> GradientDrawable.LINE
        }
        solidColor?.let { drawable.setColor(it) }
        // A stroke is drawn only when a stroke color is held, so a width alone does nothing. The
        // converted width is truncated, so 2.9 px becomes 2.
        strokeColor?.let { drawable.setStroke(DrawableBuilder.dp2px(strokeWidth).toInt(), it) }
        radii?.let { drawable.cornerRadii = it }
        return drawable
    }
}
