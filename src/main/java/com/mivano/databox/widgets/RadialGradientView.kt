/*
 * Draws one circle filled with a radial gradient whose center and radius come from XML attributes
 * read once at construction. The three colors are spread evenly because no positions are given:
 * ui_white_alpha_0 at the center, then ui_white_alpha_100 from the midpoint out to the edge.
 */
package com.mivano.databox.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RadialGradient
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.mivano.databox.R

class RadialGradientView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0,
  defStyleRes: Int = 0
) : View(context, attrs, defStyleAttr, defStyleRes) {

  private val paint = Paint()

  private var gradient: RadialGradient? = null

  var centerX: Float = -1F

  var centerY: Float = -1F

  var radius: Float = -1F

  init {
    // Indices 0, 1 and 2 follow the attribute order in the RadialGradientView styleable. Each
    // value falls back to -1 when its attribute is missing.
    val a = context.obtainStyledAttributes(attrs, R.styleable.RadialGradientView)
    centerX = a.getDimensionPixelSize(0, -1).toFloat()
    centerY = a.getDimensionPixelSize(1, -1).toFloat()
    radius = a.getDimensionPixelSize(2, -1).toFloat()
    a.recycle()

    // The shader is built only here. Setting centerX, centerY or radius later moves the drawn
    // circle but leaves the gradient where it was. The radius must be positive, because
    // RadialGradient rejects a radius of 0 or -1.
    gradient = RadialGradient(
      centerX,
      centerY,
      radius,
      intArrayOf(
        ContextCompat.getColor(context, R.color.ui_white_alpha_0),
        ContextCompat.getColor(context, R.color.ui_white_alpha_100),
        ContextCompat.getColor(context, R.color.ui_white_alpha_100)
      ),
      null,
      Shader.TileMode.CLAMP
    )
  }

  public override fun onDraw(canvas: Canvas) {
    paint.shader = gradient
    canvas.drawCircle(centerX, centerY, radius, paint)
  }
}
