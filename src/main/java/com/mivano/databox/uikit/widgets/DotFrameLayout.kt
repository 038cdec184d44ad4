/*
 * Overlays one small indicator image on top of a FrameLayout's children, configured from XML
 * attributes. The constructor reads the drawable, initial visibility, size, gravity code and
 * offset. onFinishInflate then adds the dot as the last child, so it is drawn above the inflated
 * content.
 */
package com.mivano.databox.uikit.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.mivano.databox.uikit.R

/**
 * 悬浮类型的指示器 Dot，简易的布局不做任何复用兼容处理
 */
class DotFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    private val dotImageView: ImageView = AppCompatImageView(context)
    private var dotSize = DotHelper.DEFAULT_DOT_SIZE
    private var dotGravity = DotHelper.DEFAULT_DOT_GRAVITY
    private var gravityOffsetPixel = DotHelper.DEFAULT_DOT_GRAVITY_OFFSET

    init {
        context.obtainStyledAttributes(attrs, R.styleable.DotFrameLayout)
            .apply {
                try {
                    // The drawable is set only when dot_src is given; otherwise the dot has no
                    // image.
                    R.styleable.DotFrameLayout_dot_src.let {
                        if (hasValue(it)) {
                            getDrawable(it)?.apply {
                                dotImageView.setImageDrawable(this)
                            }
                        }
                    }
                    // A hidden dot uses INVISIBLE rather than GONE, so it keeps its place in the
                    // layout.
                    setDotShow(getBoolean(R.styleable.DotFrameLayout_dot_show, true))
                    // Without dot_size, the default of 0 gives a zero-sized dot.
                    dotSize = getDimensionPixelSize(
                        R.styleable.DotFrameLayout_dot_size,
                        DotHelper.DEFAULT_DOT_SIZE
                    )
                    // DotHelper maps the integer code to a gravity, and any code other than 1 to 4
                    // becomes top-right.
                    dotGravity = DotHelper.getDotGravity(
                        getInteger(R.styleable.DotFrameLayout_dot_gravity, DotHelper.DEFAULT_DOT_GRAVITY)
                    )
                    gravityOffsetPixel = getDimensionPixelOffset(
                        R.styleable.DotFrameLayout_dot_gravity_offset,
                        DotHelper.DEFAULT_DOT_GRAVITY_OFFSET
                    )
                } finally {
                    recycle()
                }
            }
    }

    fun setDotShow(isShow: Boolean) {
        dotImageView.apply {
            visibility = if (isShow) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The dot's margins and the frame's padding cancel each other. With an offset of 8, the
        // padding is -8 and the margins are 8, so FrameLayout places the dot flush with its chosen
        // corner, while the other children get an area 8 px larger on each side.
        LayoutParams(dotSize, dotSize, dotGravity).apply {
            setMargins(gravityOffsetPixel, gravityOffsetPixel, gravityOffsetPixel, gravityOffsetPixel)
        }.also { avatarLayoutParams ->
            val mPadding = -gravityOffsetPixel
            setPadding(mPadding, mPadding, mPadding, mPadding)
            // Turned off so that drawing is not clipped to the padded area.
            clipToPadding = false
            addView(dotImageView, avatarLayoutParams)
        }
    }
}
