/*
 * Scales the drawable with a hand-built matrix so that it covers the whole content area while its
 * top-left corner stays fixed, which crops any overflow on the right or at the bottom. Each
 * constructor forces the MATRIX scale type because ImageView ignores imageMatrix under any other
 * type, and setFrame recomputes the scale whenever the bounds change.
 */
package com.mivano.databox.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

open class TopCropImageView : AppCompatImageView {
  constructor(context: Context) : super(context) {
    scaleType = ScaleType.MATRIX
  }

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    scaleType = ScaleType.MATRIX
  }

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
    context,
    attrs,
    defStyleAttr
  ) {
    scaleType = ScaleType.MATRIX
  }

  // Scales the image to fill the view without translation, so it stays anchored at the top-left.
  public override fun setFrame(l: Int, t: Int, r: Int, b: Int): Boolean {
    drawable?.let {
      val matrix = imageMatrix
      val scaleFactor: Float
      val width = r - l - paddingLeft - paddingRight
      val height = b - t - paddingTop - paddingBottom
      val intrinsicWidth = it.intrinsicWidth
      val intrinsicHeight = it.intrinsicHeight

      // Compares the aspect ratios by cross-multiplying. When the image is relatively wider than
      // the view, height decides the scale. For example, a 200x100 image in a 100x100 view gives
      // 20000 > 10000, so the scale is 100/100 = 1 and 100 pixels spill off to the right.
      scaleFactor = if (intrinsicWidth * height > intrinsicHeight * width) {
        height / intrinsicHeight.toFloat()
      } else {
        width / intrinsicWidth.toFloat()
      }

      matrix.setScale(scaleFactor, scaleFactor)
      imageMatrix = matrix
    }
    return super.setFrame(l, t, r, b)
  }
}
