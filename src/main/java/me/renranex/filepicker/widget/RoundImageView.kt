/*
 * Shows an image clipped to a rounded rectangle that covers the whole view. The corner radius
 * comes from the styled radius attribute, defaults to 20, and can be changed through setRadius,
 * which redraws the view.
 */
package me.renranex.filepicker.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.mivano.databox.sd_filepicker.R

class RoundImageView : AppCompatImageView {
    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
        context!!,
        attrs,
        defStyle
    ) {
        val a = context!!.obtainStyledAttributes(attrs, R.styleable.RoundImageView)
        radius = a?.getFloat(R.styleable.RoundImageView_radius, 20f) ?: 20f
        a?.recycle()
    }

    @JvmOverloads
    constructor(context: Context?, attrs: AttributeSet? = null) : this(
        context,
        attrs,
        0
    )

    /**
     * This initializer runs before the constructor body, so the styled value read there replaces
     * this default.
     */
    private var radius = 20f

    fun setRadius(radius: Float) {
        this.radius = radius
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // The path is rebuilt on every draw, so it follows the view's current width and height.
        val path = Path()
        path.addRoundRect(
            RectF(0f, 0f, width.toFloat(), height.toFloat()),
            radius,
            radius,
            Path.Direction.CW
        )
        // The clip must be set before super.onDraw, so nothing is painted outside the rounded
        // corners.
        canvas.clipPath(path)
        super.onDraw(canvas)
    }
}
