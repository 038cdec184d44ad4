/*
 * Extension helpers for View: switch layer type, enlarge a view's touch area through its parent's
 * TouchDelegate, render the view in grayscale, snapshot it into a bitmap, read its screen bounds,
 * scale it evenly and attach click listeners. The touch helpers post to the parent so the hit rect
 * is read once the parent's queue runs.
 */
package com.mivano.common.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.view.TouchDelegate
import android.view.View
import androidx.core.view.ViewCompat
import com.mivano.databox.library.util.dp2px

fun View.disableHardware() {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
}

// Enlarges the touch area through a TouchDelegate on the parent; non-positive values leave that axis unchanged
fun View.expandTouch(dpHorizontal: Float, dpVertical: Float) {
    // Throws if the view has no parent or the parent is not a View.
    val parent = parent as View
    // A parent holds one TouchDelegate, so a later call for any sibling replaces this one.
    parent.post {
        val rect = Rect()
        this.getHitRect(rect)

        if (dpHorizontal > 0) {
            val minWidth = dp2px(context, dpHorizontal)
            rect.left -= minWidth
            rect.right += minWidth
        }
        if (dpVertical > 0) {
            val minHeight = dp2px(context, dpVertical)
            rect.top -= minHeight
            rect.bottom += minHeight
        }
        parent.touchDelegate = TouchDelegate(rect, this)
    }
}

fun View.expandTouch(dp: Float) {
    val parent = parent as View
    parent.post {
        val rect = Rect()
        getHitRect(rect)
        // Example: with a hit rect of 0,0,40,40 and 10px, the delegate rect becomes -10,-10,50,50.
        val minSize = dp2px(context, dp)
        rect.top -= minSize
        rect.bottom += minSize
        rect.left -= minSize
        rect.right += minSize
        parent.touchDelegate = TouchDelegate(rect, this)
    }
}

fun View.colorGray() {
    val paint = Paint()
    val cMatrix = ColorMatrix()
    // Saturation 0 maps each color to gray; the paint only takes effect through the layer set
    // below.
    cMatrix.setSaturation(0f)

    val f = ColorMatrixColorFilter(cMatrix)
    paint.colorFilter = f

    setLayerType(View.LAYER_TYPE_HARDWARE, paint)
}
fun View.drawToBitmap(config: Bitmap.Config = Bitmap.Config.ARGB_8888,backgroundColor: Int? = null): Bitmap {
    if (!ViewCompat.isLaidOut(this)) {
        throw IllegalStateException("View needs to be laid out before calling drawToBitmap()")
    }
    return Bitmap.createBitmap(width, height, config).apply {
        val canvas = Canvas(this)
        // Shifting by the negative scroll puts the visible part of the content at the bitmap's
        // origin.
        canvas.translate(-scrollX.toFloat(), -scrollY.toFloat())
        // With no color given, pixels the view leaves undrawn stay transparent.
        if (backgroundColor != null) {
            canvas.drawColor(backgroundColor)
        }
        draw(canvas)
    }
}
fun View.getLocationOnScreenRectF(): RectF {
    val location = IntArray(2)
    getLocationOnScreen(location)
    val x = location[0].toFloat()
    val y = location[1].toFloat()
    // The extent uses layout width and height, so scale set by scaleXY is not reflected in it.
    return RectF(x,y,x+width,y+height)
}

fun View.scaleXY(scale:Float){
    this.scaleX = scale
    this.scaleY = scale
}

inline fun View.onLongClick(consume:Boolean = true,crossinline block:()->Unit){
    setOnLongClickListener(object : View.OnLongClickListener {
        override fun onLongClick(v: View?): Boolean {
            block()
            // Returning false leaves the long press unconsumed.
            return consume
        }
    })
}

inline fun View.onClick(block: View.OnClickListener) {
    setOnClickListener (block)
}
