/*
 * Shows either a file-type icon, unpadded and fit-centered on a transparent background, or a
 * remote image loaded through Glide, center-cropped inside a padding and background color read
 * from XML. Every setter resets the padding, scale type and background itself, so a reused view
 * can switch between the two modes in any order. cropToPadding keeps a cropped image inside the
 * padding.
 */
package com.mivano.databox.widgets

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.mivano.common.image.glide.GlideExt
import com.mivano.databox.R

class ThumbnailImageView @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

  companion object {
    const val DEFAULT_PADDING = 0
  }

  private var padding: Int = DEFAULT_PADDING

  /**
   * Holds a color even though it starts from DEFAULT_PADDING. The value 0 is fully transparent.
   */
  private var backgroundColor: Int = DEFAULT_PADDING

  private var elevation: Float = 0F

  init {
    cropToPadding = true
    val a = context.obtainStyledAttributes(attrs, R.styleable.ThumbnailImageView)
    try {
      // The background color is read only when a padding attribute is present. Otherwise both
      // padding and color stay at 0.
      if (a.hasValue(1)) {
        padding =
          a.getDimensionPixelSize(1, DEFAULT_PADDING)
        backgroundColor = a.getColor(
          0, DEFAULT_PADDING
        )
      }
      elevation = a.getDimension(3, 0F)
      setElevation(elevation)

      // A drawable given in XML is shown in the icon mode.
      val drawable = a.getDrawable(2)
      if (drawable != null) setFileThumbnail(drawable)
    } finally {
      a.recycle()
    }
  }

  fun setFileThumbnail(@DrawableRes resId: Int) {
    setPadding(0, 0, 0, 0)
    scaleType = ScaleType.FIT_CENTER
    setBackgroundColor(Color.TRANSPARENT)
    // Clears any Glide request on this view, when a request manager is returned, so that a URL
    // image still loading cannot later replace the icon.
    GlideExt.buildGlideRequest(context)?.clear(this)
    setImageResource(resId)
  }

  fun setImageThumbnail(url: String) {
    setPadding(padding, padding, padding, padding)
    scaleType = ScaleType.CENTER_CROP
    setBackgroundColor(backgroundColor)

    Glide.with(this).load(url).centerCrop().into(this)
  }

  fun setFileThumbnail(drawable: Drawable) {
    setPadding(0, 0, 0, 0)
    scaleType = ScaleType.FIT_CENTER
    setBackgroundColor(Color.TRANSPARENT)

    setImageDrawable(drawable)
  }
}
