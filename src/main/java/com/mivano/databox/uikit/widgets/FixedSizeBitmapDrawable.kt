/*
 * Draws a bitmap at a fixed width and height centred in its bounds, over an optional background
 * that is stretched to fill the full bounds. The bitmap is either passed in or decoded from a
 * drawable resource through an app-wide context. Alpha and colour filter changes are stored on one
 * Paint that every draw uses.
 */
package com.mivano.databox.uikit.widgets

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import com.alibaba.android.dingtalkui.utils.ContextUtils

class FixedSizeBitmapDrawable @JvmOverloads constructor(
    private val bitmap: Bitmap,
    private val width: Int, private val height: Int, private val background: Drawable? = null
) : Drawable() {
    private val paint = Paint()
    /**
     * Set once in init to cover the whole bitmap, so every draw scales the full image into its
     * destination rectangle.
     */
    private val src = Rect()

    /**
     * Decodes the resource with the context from ContextUtils rather than a caller's context.
     */
    @JvmOverloads
    constructor(
        @DrawableRes bitmapRes: Int,
        width: Int, height: Int, background: Drawable? = null
    ) : this(
        BitmapFactory.decodeResource(
            ContextUtils.getContext().resources, bitmapRes
        ), width, height, background
    )

    init {
        src[0, 0, bitmap.width] = bitmap.height
    }

    /**
     * Draws the bitmap centred at its fixed size when the bounds are larger on both axes,
     * otherwise stretches it over the bounds.
     */
    override fun draw(canvas: Canvas) {
        background?.bounds = bounds
        background?.draw(canvas)
        // Integer division: 101 px bounds with width 40 gives hoff 30, so the destination spans
        // left+30 to right-30, which is 41 px, one more than the width.
        val hoff = (bounds.width() - width) / 2
        val voff = (bounds.height() - height) / 2
        if (hoff > 0 && voff > 0) {
            val dst = Rect(bounds.left + hoff, bounds.top + voff, bounds.right - hoff, bounds.bottom - voff)
            canvas.drawBitmap(bitmap, src, dst, paint)
        } else {
            // This branch also runs when either axis equals the fixed size, because the check
            // above needs both offsets to be strictly positive.
            canvas.drawBitmap(bitmap, src, bounds, paint)
        }
    }

    override fun setAlpha(alpha: Int) {
        paint.setAlpha(alpha)
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.setColorFilter(colorFilter)
        invalidateSelf()
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }
}
