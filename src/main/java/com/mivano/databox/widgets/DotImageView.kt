/*
 * Shows an image with a small dot drawn over one corner, configured from XML attributes. The init
 * block adds the image first and the dot last, so the dot draws above it. It reads src and tint
 * from one attribute set, and the dot's drawable, visibility, size, corner and margin from the
 * DotImageView styleable. After construction, callers can swap the image, show or hide the dot,
 * and look up views through a lazily created id cache.
 */
package com.mivano.databox.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.updatePadding
import androidx.core.widget.ImageViewCompat
import com.mivano.databox.R

@SuppressLint("ResourceType")
class DotImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private val imageView = AppCompatImageView(context)
    private val dotView = ImageView(context)

    // 枚举 -> Gravity 值
    private val gravityMap = mapOf(
        1 to GRAVITY_TOP_START,
        2 to GRAVITY_TOP_END,
        3 to GRAVITY_BOTTOM_START,
        4 to GRAVITY_BOTTOM_END,
    )

    private var viewCache: HashMap<Int, View?>? = null

    init {
        addImageView()
        val typedArray =
            context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.src, android.R.attr.tint))
        try {
            // Indices 0 and 1 follow the order of the requested array, so src comes first and tint
            // second.
            val drawable = typedArray.getDrawable(0)
            imageView.setImageDrawable(drawable)

            val tintList = typedArray.getColorStateList(1)
            ImageViewCompat.setImageTintList(imageView, tintList)
        } finally {
            typedArray.recycle()
        }
        context.obtainStyledAttributes(attrs, R.styleable.DotImageView).run {
            try {
                if (hasValue(R.styleable.DotImageView_src_dot)) {
                    getDrawable(R.styleable.DotImageView_src_dot)?.let {
                        dotView.setImageDrawable(it)
                    }
                }
                val isShow = getBoolean(R.styleable.DotImageView_show, true)
                setDotShow(isShow)

                // The default is 12 raw pixels, and the same value is used for both width and
                // height.
                val width = getDimensionPixelSize(R.styleable.DotImageView_dot_size, 12)
                val gravity = gravityMap[getInteger(R.styleable.DotImageView_dot_gravity, 1)] ?: GRAVITY_TOP_END
                val layoutParams = LayoutParams(width, width, gravity)
                val margin = getDimensionPixelOffset(R.styleable.DotImageView_dot_margin, 0)
                layoutParams.setMargins(margin, margin, margin, margin)
                // A padding of minus the margin cancels the margin for the dot. With a 4px margin
                // and top-start gravity, its left edge sits at -4 + 4 = 0 from the frame's edge.
                // Turning off clipToPadding lets drawing reach that area.
                val padding = -margin
                updatePadding(
                    left = padding,
                    right = padding,
                    top = padding,
                    bottom = padding,
                )
                clipToPadding = false

                addView(dotView, layoutParams)
            } finally {
                recycle()
            }
        }
    }

    private fun addImageView() {
        addView(imageView, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    fun setDotShow(isShow: Boolean) {
        // INVISIBLE keeps the dot's space in layout, so toggling it does not re-measure the frame.
        dotView.visibility = if (isShow) VISIBLE else INVISIBLE
    }

    fun setImageDrawable(drawable: Drawable) {
        this.imageView.setImageDrawable(drawable)
    }

    fun setImageResource(@DrawableRes resId: Int) {
        this.imageView.setImageResource(resId)
    }

    fun clearViewCache() {
        viewCache?.clear()
    }

    fun findCachedView(@IdRes resId: Int): View? {
        viewCache = viewCache ?: hashMapOf()
        // A null result is stored, but since ?: treats null as a miss, it is looked up again on
        // every call.
        return viewCache!![resId] ?: findViewById<View?>(resId).also { viewCache!![resId] = it }
    }

    companion object {
        const val GRAVITY_TOP_START = Gravity.TOP or Gravity.LEFT
        const val GRAVITY_TOP_END = Gravity.TOP or Gravity.RIGHT
        const val GRAVITY_BOTTOM_START = Gravity.BOTTOM or Gravity.LEFT
        const val GRAVITY_BOTTOM_END = Gravity.BOTTOM or Gravity.RIGHT
    }
}
