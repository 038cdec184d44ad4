/*
 * Draws subtitle text with a dark outline so it stays readable over a video frame. The text is
 * centered and white by default, and each draw paints the same text twice: once stroked in black,
 * then once filled in the view's own text color.
 */
package com.mivano.databox.mediaplayer.video.playerview.apollo

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.Gravity

import androidx.appcompat.widget.AppCompatTextView

import com.mivano.databox.library.util.dp2px

class SubtitleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : AppCompatTextView(context, attrs, defStyle) {

    init {
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
    }

    // Draws a black stroked outline first, then the text in its own color on top of it.
    override fun onDraw(canvas: Canvas) {
        // The color is saved here because the outline pass overwrites it, and the fill pass must
        // restore it.
        val color = currentTextColor

        setTextColor(Color.BLACK)
        paint.apply {
            style = Paint.Style.FILL_AND_STROKE
            strokeWidth = context.dp2px(3f).toFloat()
        }

        super.onDraw(canvas)

        setTextColor(color)
        // Resetting the style and stroke width keeps the 3dp outline from thickening the glyphs in
        // the fill pass.
        paint.apply {
            style = Paint.Style.FILL
            strokeWidth = 0f
        }

        super.onDraw(canvas)
    }
}
