/*
 * Stacks a small dot image on top of a main image inside a FrameLayout. Construction adds the main
 * image first, fills it from the platform src and tint attributes, then reads the custom dot
 * attributes for drawable, visibility, square size, gravity and offset before adding the dot last,
 * so it draws on top. Later setters change only the main image or the dot's visibility.
 */
package com.mivano.databox.uikit.widgets

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.widget.ImageViewCompat
import com.mivano.databox.uikit.R

class DotImageView @JvmOverloads constructor(mContext: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(mContext, attrs, defStyleAttr) {

    @JvmField
    val imageView: ImageView = AppCompatImageView(mContext)
    @JvmField
    val dotImageView: ImageView = AppCompatImageView(mContext)

    init {
        initView()
        // Indices 0 and 1 below follow this array's order: src, then tint.
        val array = mContext.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.src, android.R.attr.tint))
        try {
            imageView.setImageDrawable(array.getDrawable(0))
            ImageViewCompat.setImageTintList(imageView, array.getColorStateList(1))
        } finally {
            array.recycle()
        }

        val attrs1 = mContext.obtainStyledAttributes(attrs, R.styleable.DotImageView)
        try {
            if (attrs1.hasValue(R.styleable.DotImageView_dot_src)) {
                attrs1.getDrawable(R.styleable.DotImageView_dot_src)?.let {
                    dotImageView.setImageDrawable(it)
                }
            }
            // The dot is visible unless dot_show is set false.
            setDotShow(attrs1.getBoolean(R.styleable.DotImageView_dot_show, true))

            // Without dot_size the dot is laid out 0 by 0 pixels.
            val dotSize = attrs1.getDimensionPixelSize(R.styleable.DotImageView_dot_size, 0)
            val dotGravity = attrs1.getInteger(R.styleable.DotImageView_dot_gravity, 0)
            val gravity = DotHelper.getDotGravity(dotGravity)
            val layoutParams = LayoutParams(dotSize, dotSize, gravity)
            val dotOffset = attrs1.getDimensionPixelOffset(R.styleable.DotImageView_dot_gravity_offset, 0)
            // Example: an offset of 4px gives margins of 4 and padding of -4 on every side.
            layoutParams.setMargins(dotOffset, dotOffset, dotOffset, dotOffset)
            // Negative padding cancels the margins so the dot can extend past the image bounds
            setPadding(-dotOffset, -dotOffset, -dotOffset, -dotOffset)
            // Lets the dot draw outside the padded area instead of being clipped to it.
            clipToPadding = false
            addView(dotImageView, layoutParams)

        } finally {
            attrs1.recycle()
        }
    }

    fun initView() {
        addView(imageView, LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setDotShow(isShowMark: Boolean) {
        // INVISIBLE, unlike GONE, keeps the dot's layout space.
        dotImageView.visibility = if (isShowMark) View.VISIBLE else View.INVISIBLE
    }

    fun setImageResource(@DrawableRes id: Int) {
        imageView.setImageResource(id)
    }

    fun setImageDrawable(drawable: Drawable) {
        imageView.setImageDrawable(drawable)
    }

    fun getImageView(): ImageView {
        return imageView
    }
}
