/*
 * Draws the decoration behind RecyclerView rows as they are swiped. ItemTouchHelper calls
 * getSwipeDirs to allow only the directions whose SwipeDecoration icon exists, then calls
 * onChildDraw on each frame of a swipe. onChildDraw picks the right icon for a leftward drag
 * (negative dX) and the left icon otherwise, and passes it to drawIconAndText. That method fills
 * the uncovered strip with the background and fades the icon and text in as the drag grows. A row
 * at rest takes a separate branch that clears with clearPaint instead, and dragging to reorder is
 * disabled.
 */
package com.mivano.databox.uikit.widgets.recyclerview.recyclerview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.Typeface
import android.text.TextPaint
import android.view.View

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.mivano.databox.library.util.dp2px

import kotlin.math.abs

/**
 * Passing 0 as the drag directions turns off drag-to-move, and swipeDirs is the upper bound that
 * getSwipeDirs narrows for each row.
 */
abstract class SimpleSwipeCallback(swipeDirs: Int) : ItemTouchHelper.SimpleCallback(0, swipeDirs) {
    @JvmField
    val clearPaint: Paint =
        Paint().apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR) }

    override fun getSwipeDirs(
        recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder
    ): Int {
        // A row that does not implement SwipeDecoration gets 0, so it cannot be swiped at all.
        if (viewHolder is SwipeDecoration) {
            var checkRight = 0
            var checkLeft = 0
            // A right icon is uncovered by swiping left, so the mapping is crossed: rightIcon
            // enables LEFT and leftIcon enables RIGHT.
            if (viewHolder.rightIcon != null) {
                checkRight = ItemTouchHelper.LEFT
            }
            if (viewHolder.leftIcon != null) {
                checkLeft = ItemTouchHelper.RIGHT
            }
            val flag = checkRight or checkLeft
            // The result is intersected with the constructor's swipeDirs, so swipeDirs LEFT|RIGHT
            // with only rightIcon set yields LEFT.
            return super.getSwipeDirs(recyclerView, viewHolder) and flag
        }
        return 0
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ) = false

    @SuppressLint("RestrictedApi")
    override fun onChildDraw(
        canvas: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        val context = recyclerView.context
        val itemView = viewHolder.itemView
        // A negative dX means the row moves left, which uncovers its right edge.
        val isOnRight = dX < 0
        val shouldCleanCanvas = dX == 0f && !isCurrentlyActive

        // 复位时清除残留的绘制内容
        if (shouldCleanCanvas) {
            clearCanvas(
                canvas, itemView.right + dX, itemView.top.toFloat(),
                itemView.right.toFloat(), itemView.bottom.toFloat()
            )
            super.onChildDraw(
                canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive
            )
            return
        }

        (viewHolder as? SwipeDecoration)
            ?.run { if (isOnRight) rightIcon else leftIcon }
            ?.let {
                // Only a non-null icon for the uncovered side is drawn, and it is drawn before
                // super.onChildDraw applies the row's translation.
                drawIconAndText(context, canvas, itemView, it, dX, isOnRight)
            }

        super.onChildDraw(
            canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive
        )
    }

    fun drawIconAndText(
        context: Context, canvas: Canvas,
        itemView: View, swipeIcon: SwipeDecoration.Icon, deltaX: Float, isOnRight: Boolean = true
    ) {
        val withDrawable = swipeIcon.background
        val height = itemView.bottom - itemView.top

        val iconWidth = (swipeIcon.icon?.intrinsicWidth ?: 0)
        val iconHeight = (swipeIcon.icon?.intrinsicHeight ?: 0)
        val iconEdgeMargin = swipeIcon.edgeMargin

        // 图文间距
        val iconTextDivider = dp2px(context, 10f)

        // Alpha ramps linearly over half the screen width. On a 1080-pixel screen, a 270-pixel
        // drag gives 0.5 × 255 ≈ 127, and 540 pixels or more saturates at 255.
        val alpha = (abs(deltaX) / (screenWith(context) * 0.5))
            .coerceAtMost(1.0) * 0xFF

        val textPaint = TextPaint().apply {
            isAntiAlias = true
            textSize = swipeIcon.textSize
            color = swipeIcon.textColor
            typeface = Typeface.SANS_SERIF
            setAlpha(alpha.toInt())
        }
        val textWidth = swipeIcon.text?.let { textPaint.measureText(it).toInt() } ?: 0
        val textHeight = swipeIcon.textSize
        // center is the horizontal midpoint of the wider of the text and the icon, set edgeMargin
        // in from the side edge. For example, right 1000, margin 40, text 120 and icon 60 give
        // 1000 − 40 − 60 = 900.
        val center = if (isOnRight) {
            itemView.right - iconEdgeMargin - textWidth.coerceAtLeast(iconWidth) / 2
        } else {
            itemView.left + iconEdgeMargin + textWidth.coerceAtLeast(iconWidth) / 2
        }

        // The background covers exactly the strip the drag has uncovered, |deltaX| wide, on the
        // side being revealed.
        withDrawable?.apply {
            bounds = Rect(
                if (isOnRight) {
                    (itemView.right - abs(deltaX)).toInt()
                } else {
                    itemView.left
                },
                itemView.top,
                if (isOnRight) {
                    itemView.right
                } else {
                    (itemView.left + abs(deltaX)).toInt()
                },
                itemView.bottom
            )
            draw(canvas)
        }

        // 图文垂直居中布局
        val centerHeight = (height - iconTextDivider - iconHeight - textHeight) / 2

        // For example, height 200, divider 30, icon 48 and text size 40 give a top offset of (200
        // − 30 − 48 − 40) / 2 = 41.
        val iconTop = itemView.top + centerHeight
        val iconLeft = center - iconWidth / 2
        val iconBottom = iconTop + iconHeight
        val iconRight = iconLeft + iconWidth

        // drawText takes a baseline, so with an icon the baseline sits one divider plus one text
        // size below the icon bottom. Text alone is centred vertically from its measured bounds.
        val textY: Float = when {
            swipeIcon.icon != null ->
                iconBottom + iconTextDivider.toFloat() + textHeight
            swipeIcon.text != null -> {
                val bounds = Rect()
                textPaint.getTextBounds(swipeIcon.text, 0, swipeIcon.text.length, bounds)
                height / 2f + itemView.top.toFloat() - bounds.exactCenterY()
            }
            else -> itemView.top.toFloat()
        }
        // Shifting left by half the text width centres the text on center.
        val textX = center - textWidth / 2f

        swipeIcon.icon?.apply {
            // The icon uses the same drag-based alpha, so it fades in together with the text.
            setBounds(iconLeft, iconTop.toInt(), iconRight, iconBottom.toInt())
            setAlpha(alpha.toInt())
            draw(canvas)
        }
        swipeIcon.text?.let {
            canvas.drawText(it, textX, textY, textPaint)
        }
    }


    @SuppressLint("RestrictedApi")
    fun clearCanvas(canvas: Canvas?, left: Float, top: Float, right: Float, bottom: Float) {
        // A null canvas is ignored.
        canvas?.drawRect(left, top, right, bottom, clearPaint)
    }

    /**
     * Returns the display width in pixels, which is the fade-in reference in drawIconAndText.
     */
    fun screenWith(context: Context) =
        context.resources.displayMetrics.widthPixels
}
