/*
 * Lets RecyclerView rows be swiped sideways but never dragged, and paints an icon with a label in
 * the space the row uncovers, fading in as the swipe grows. getSwipeDirs opens a direction for a
 * row only when its SwipeHolder offers an icon for it. onChildDraw picks the icon for the current
 * direction, draws it through drawIconAndText, and then lets super move the row. Subclasses still
 * supply onSwiped.
 */
package com.mivano.databox.widgets.recyclerview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Typeface
import android.text.TextPaint
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.max
import unnamed.SwipeHolder

/**
 * Drag flags are 0, so ItemTouchHelper never starts a drag; swipeDirs is the upper bound that
 * getSwipeDirs narrows per row.
 */
abstract class SimpleSwipeCallback(swipeDirs: Int) : ItemTouchHelper.SimpleCallback(
    0, swipeDirs
) {

    /**
     * CLEAR mode makes shapes drawn with this paint erase pixels to transparent instead of filling
     * them.
     */
    private val paint = Paint().apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    private fun drawBackground(canvas: Canvas?, left: Float, top: Float, right: Float, bottom: Float) {
        canvas?.drawRect(
            left,
            top,
            right,
            bottom,
            paint
        )
    }

    private fun dpToPx(context: Context, dpValue: Float): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dpValue, context.resources.displayMetrics
        )
    }

    private fun drawIconAndText(
        context: Context,
        canvas: Canvas,
        itemView: View,
        swipeIcon: SwipeHolder.SwipeIcon,
        deltaX: Float,
        isOnRight: Boolean = true
    ) {
        val itemHeight = itemView.bottom - itemView.top

        val iconWidth = swipeIcon.icon()?.intrinsicWidth ?: 0
        val iconHeight = swipeIcon.icon()?.intrinsicHeight ?: 0

        val iconMarginRight = dpToPx(context, 40f)
        val textMarginTop = dpToPx(context, 10f)

        val icon = swipeIcon.icon()

        // 计算滑动距离的比例
        val swipeRatio = (kotlin.math.abs(deltaX) / (getScreenWidth(context) * 0.5)).coerceAtMost(1.0)
        // Alpha grows with distance up to half the screen width: on a 1080px screen, dX = -270
        // gives 270/540 = 0.5 and alpha 127; any move past 540px stays at 255.
        val alpha = (swipeRatio * 255).toInt()

        // 绘制文字
        val textPaint = TextPaint().apply {
            isAntiAlias = true
            textSize = swipeIcon.textSize()
            color = swipeIcon.textColor()
            typeface = Typeface.SANS_SERIF
            this.alpha = alpha
        }
        // 计算文字
        val textWidth = textPaint.measureText(swipeIcon.text()).toInt()
        // Icon and text share a column as wide as the wider of the two, so both are centred on the
        // same x.
        val maxWidth = max(textWidth, iconWidth)
        val iconXOffset = 12f
        val iconXOffsetPx = dpToPx(context, iconXOffset)

        // 计算图标和文字的垂直位置，使它们居中
        val iconX = if (isOnRight) {
            // The column's centre is 40dp plus half its width in from the edge: right 1080, 40dp =
            // 80px and maxWidth 100 give iconX 950.
            itemView.right - iconMarginRight - (maxWidth / 2)
        } else {
            itemView.left + iconMarginRight + (maxWidth / 2)
        }
        // Centres the icon plus a 22dp gap vertically in the row; text is drawn with its baseline
        // at the end of that gap, so the glyphs fill the gap under the icon.
        val iconY = itemView.top + (itemHeight - iconHeight - textMarginTop - iconXOffsetPx) / 2
        val textY = iconY + iconHeight + textMarginTop + iconXOffsetPx
        val textX = iconX - (textWidth / 2)
        val iconLeft = iconX - iconWidth / 2
        val iconRight = iconLeft + iconWidth
        val iconTop = iconY
        val iconBottom = iconY + iconHeight

        // 绘制图标
        icon?.apply {
            setBounds(
                iconLeft.toInt(),
                iconTop.toInt(),
                iconRight.toInt(),
                iconBottom.toInt()
            )
            this.alpha = alpha
            draw(canvas)
        }
        // Null or empty text is skipped, but the icon is still drawn.
        if (!TextUtils.isEmpty(swipeIcon.text())) {
            canvas.drawText(
                swipeIcon.text(),
                textX.toFloat(),
                textY,
                textPaint
            )
        }
    }

    private fun getScreenWidth(context: Context): Int {
        return context.resources.displayMetrics.widthPixels
    }

    override fun getSwipeDirs(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        // A left swipe uncovers the right side, so it needs rightSwipeIcon, and the reverse for
        // right; ANDing with super keeps only directions both allow.
        if (viewHolder is SwipeHolder) {
            val swipeLeftDir = if (viewHolder.rightSwipeIcon() != null) ItemTouchHelper.LEFT else 0
            val swipeRightDir = if (viewHolder.leftSwipeIcon() != null) ItemTouchHelper.RIGHT else 0
            return super.getSwipeDirs(
                recyclerView,
                viewHolder
            ) and (swipeLeftDir or swipeRightDir)
        }
        return 0
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        return false
    }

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
        val recover = dX == 0f && !isCurrentlyActive
        // Negative dX moves the row left and uncovers its right edge, so the right icon is drawn
        // on the right.
        val viewHolderSwipeRight = dX < 0
        if (recover) {
            drawBackground(
                canvas,
                itemView.right + dX,
                itemView.top.toFloat(),
                itemView.right.toFloat(),
                itemView.bottom.toFloat()
            )
        } else {
            (viewHolder as? SwipeHolder)?.let { holder ->
                val swipeIcon = if (viewHolderSwipeRight) {
                    holder.rightSwipeIcon()
                } else {
                    holder.leftSwipeIcon()
                }
                swipeIcon?.let { icon ->
                    drawIconAndText(context, canvas, itemView, icon, dX, viewHolderSwipeRight)
                }
            }
        }
        // Runs after the custom drawing; ItemTouchHelper calls this from its decoration's onDraw,
        // before rows are drawn, so the icon shows only where the moved row no longer covers it.
        super.onChildDraw(
            canvas,
            recyclerView,
            viewHolder,
            dX,
            dY,
            actionState,
            isCurrentlyActive
        )
    }
}
