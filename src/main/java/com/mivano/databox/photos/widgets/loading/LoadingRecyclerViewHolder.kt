/*
 * Shows a loading placeholder: a CardView holding one child view that fills it, with a
 * ScrollingGradient as that child's background. The gradient's speed comes from the lrvh_speed
 * attribute and is passed through dp2px. The gradient is started when the card becomes visible or
 * is attached to a window, and stopped when it is hidden or detached.
 */
package com.mivano.databox.photos.widgets.loading

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.photos.R

class LoadingRecyclerViewHolder @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    @JvmField
    val view = View(context).apply {
        layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
    }

    @JvmField
    val scrollingGradient: ScrollingGradient

    init {
        // The TypedArray is recycled in finally, so it is released even if reading the attribute
        // throws.
        context.obtainStyledAttributes(attrs, R.styleable.LoadingRecyclerViewHolder).run {
            try {
                // When lrvh_speed is not set, 40 is used and converted with dp2px before the
                // gradient is built.
                val speed = getInt(R.styleable.LoadingRecyclerViewHolder_lrvh_speed, 40)
                scrollingGradient = ScrollingGradient(this@LoadingRecyclerViewHolder.context, context.dp2px(speed.toFloat()))
            } finally {
                recycle()
            }
        }

        // The child is added first and then given the gradient, so the gradient paints the whole
        // card area.
        addView(view)
        view.background = scrollingGradient
    }

    /**
     * Any state other than VISIBLE, whether INVISIBLE or GONE, stops the gradient.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (visibility == View.VISIBLE) {
            scrollingGradient.start()
        } else {
            scrollingGradient.stop()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        scrollingGradient.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        scrollingGradient.stop()
    }

}
