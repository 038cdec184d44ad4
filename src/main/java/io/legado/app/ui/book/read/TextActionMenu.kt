/*
 * Keeps one horizontal LinearLayout as the popup's content. Subclasses fill it through setItems
 * and place it through showAt, which measures the row and works out where it fits on screen. The
 * colours are swapped: the row's background uses the text colour and the labels use the background
 * colour.
 */
package io.legado.app.ui.book.read

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import io.legado.app.help.config.ReadBookConfig

/**
 * A row of text actions shown above the text it acts on (below it where there is no room above).
 */
abstract class TextActionMenu(context: Context) : PopupWindow(
    LinearLayout(context), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
) {
    /**
     * The super constructor was given a LinearLayout as the content view, so this cast always
     * holds.
     */
    private val row = contentView as LinearLayout
    /**
     * Scales the dp sizes below (corner radius, padding) to pixels.
     */
    private val density = context.resources.displayMetrics.density

    init {
        isOutsideTouchable = false
        row.orientation = LinearLayout.HORIZONTAL
        row.background = GradientDrawable().apply {
            setColor(ReadBookConfig.textColor)
            cornerRadius = 8 * density
        }
    }

    /**
     * Replaces every item. Each pair is a view id and a string resource, and a tap passes the id
     * on.
     */
    protected fun setItems(items: List<Pair<Int, Int>>, onClick: (Int) -> Unit) {
        row.removeAllViews()
        items.forEach { (id, title) ->
            row.addView(TextView(row.context).apply {
                this.id = id
                setText(title)
                // Color.parseColor throws when curBgStr() is not a colour string it can read.
                setTextColor(android.graphics.Color.parseColor(ReadBookConfig.config.curBgStr()))
                val pad = (12 * density).toInt()
                setPadding(pad, pad, pad, pad)
                setOnClickListener { onClick(id) }
            })
        }
    }

    protected fun showAt(anchor: View, windowHeight: Int, startX: Int, startTopY: Int, endBottomY: Int) {
        // The row is measured at its natural size, unconstrained, so its width and height are
        // known before the window is placed.
        row.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val h = row.measuredHeight
        val w = row.measuredWidth
        // Keeps the whole row inside the root view's width. For example, with a width of 1080, w =
        // 400 and startX = 900, x becomes 680. When the row is wider than the root, x becomes 0.
        val x = startX.coerceIn(0, (anchor.rootView.width - w).coerceAtLeast(0))
        // Placed above the text's top when that leaves y above 0. Otherwise it goes at endBottomY,
        // capped so the row still ends within windowHeight. For example, startTopY = 100 and h =
        // 150 gives -50, so the row goes below.
        val y = if (startTopY - h > 0) startTopY - h else (endBottomY).coerceAtMost(windowHeight - h)
        // A window already showing is moved in place; -1 keeps its current width and height.
        if (isShowing) update(x, y, -1, -1) else showAtLocation(anchor, Gravity.TOP or Gravity.START, x, y)
    }
}
