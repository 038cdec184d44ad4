/*
 * A FrameLayout that inflates its own layout, gives its text view a rounded outline with a
 * gradient fill, and shows a fixed label until callers assign the text property.
 */
package com.mivano.databox.mediaplayer.video.widget

import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.mivano.databox.library.util.dp2px
import com.mivano.databox.mediaplayer.databinding.VideoAdBannerBinding

class VideoAdBanner @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    @JvmField
    val binding = VideoAdBannerBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The initial empty value never reaches the view, so the label from init stays on screen until
     * the first assignment.
     */
    var text : String? = ""
    set(value) {
        binding.textView.text = value
        field = value
    }

    init {
        // Radius (10dp) and stroke (1dp) are converted to pixels before being passed in.
        binding.textView.background = createDrawable(intArrayOf(Color.parseColor("#668664FF"), Color.parseColor("#663763FF")), dp2px(context, 10f).toFloat(), dp2px(context, 1f).toFloat())
        binding.textView.text = "\u5f00\u542fSVIP\u5305\u6708\u4eab\u7279\u6743"
    }

    // Rounded ring of the given stroke width, filled with a diagonal gradient of the colors.
    fun createDrawable(colors: IntArray, radius: Float, strokeWidth: Float): ShapeDrawable {
        // There are eight values because each of the four corners takes an x and a y radius.
        val rectF = floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius)
        // This RectF is read as insets from each edge, so the inner cutout leaves a border
        // strokeWidth wide.
        val bgRectF = RectF(strokeWidth, strokeWidth, strokeWidth, strokeWidth)
        // The inner radii are the outer radius minus the stroke, so 10dp and 1dp give 9dp inner
        // corners.
        val roundRectShape = RoundRectShape(rectF, bgRectF, floatArrayOf(radius - strokeWidth, radius - strokeWidth, radius - strokeWidth, radius - strokeWidth, radius - strokeWidth, radius - strokeWidth, radius - strokeWidth, radius - strokeWidth))
        val shaderFactory: ShapeDrawable.ShaderFactory = object : ShapeDrawable.ShaderFactory() {
            // The drawable calls this with its bounds size whenever they change, so the gradient
            // always runs from the top-left corner to the bottom-right corner.
            override fun resize(width: Int, height: Int): Shader {
                return LinearGradient(0f, 0f, width.toFloat(), height.toFloat(), colors, null, Shader.TileMode.CLAMP)
            }
        }

        return ShapeDrawable(roundRectShape).apply { setShaderFactory(shaderFactory) }

    }
}
