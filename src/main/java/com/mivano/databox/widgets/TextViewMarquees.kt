/*
 * A single-line text view that either scrolls overflowing text as an endlessly repeating marquee
 * or cuts it off with a trailing ellipsis, chosen from XML at inflation. The mode and the playing
 * state are set separately: setEnableMarquee picks the layout, and setMarqueePlaying starts or
 * stops the scroll.
 */
package com.mivano.databox.widgets

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.mivano.databox.R

class TextViewMarquees @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : AppCompatTextView(context, attrs, defStyle) {

  companion object {
    /**
     * A limit of -1 makes TextView repeat the marquee forever.
     */
    const val MARQUEE_REPEAT_LIMIT = -1
  }

  init {
    val a = context.obtainStyledAttributes(attrs, R.styleable.TextViewMarquees)
    try {
      // Both attributes default to true, so a view without them scrolls right away.
      setEnableMarquee(
        a.getBoolean(
          1, true
        )
      )
      setMarqueePlaying(
        a.getBoolean(
          0, true
        )
      )
    } finally {
      a.recycle()
    }
  }

  private fun applyEllipsizeEnd() {
    ellipsize = TextUtils.TruncateAt.END
    setSingleLine(true)
  }

  private fun applyMarquee() {
    ellipsize = TextUtils.TruncateAt.MARQUEE
    marqueeRepeatLimit = MARQUEE_REPEAT_LIMIT
    setHorizontallyScrolling(true)
    setSingleLine(true)
    isHorizontalFadingEdgeEnabled = true
  }

  fun setMarqueePlaying(play: Boolean) {
    // TextView only animates a marquee while the view is selected or focused, so selection works
    // as the play switch.
    isSelected = play
  }

  fun setEnableMarquee(enable: Boolean) {
    if (enable) applyMarquee()
    else applyEllipsizeEnd()
  }
}
