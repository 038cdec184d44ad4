/*
 * A single-line text view that either scrolls its text as a marquee or cuts it with an end
 * ellipsis, chosen by a styled attribute at inflation. The marquee only moves while the view is
 * selected, so autoRun drives it through isSelected. Both attributes default to true.
 */
package com.mivano.databox.uikit.widgets

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.mivano.databox.uikit.R
import kotlin.jvm.JvmOverloads

class TextViewMarquees @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatTextView(context, attrs, defStyle) {

    companion object {
        /**
         * A repeat limit of -1 makes the TextView repeat the marquee forever.
         */
        const val DEFAULT_MARQUEE_LIMIT = -1
    }

    init {
        context.obtainStyledAttributes(attrs, R.styleable.TextViewMarquees).run {
            try {
                setEnableMarquee(getBoolean(R.styleable.TextViewMarquees_enableMarquees, true))
                autoRun(getBoolean(R.styleable.TextViewMarquees_autoRun, true))
            } finally {
                recycle()
            }
        }
    }

    fun autoRun(play: Boolean) {
        // Selecting the view starts the scroll and deselecting stops it.
        isSelected = play
    }

    fun setEnableMarquee(enable: Boolean) {
        if (enable) {
            setMarquessArgs()
        } else {
            setEllipsizeEnd()
        }
    }

    fun setMarquessArgs() {
        ellipsize = TextUtils.TruncateAt.MARQUEE
        marqueeRepeatLimit = DEFAULT_MARQUEE_LIMIT
        setHorizontallyScrolling(true)
        isSingleLine = true
        isHorizontalFadingEdgeEnabled = true
    }

    fun setEllipsizeEnd() {
        ellipsize = TextUtils.TruncateAt.END
        isSingleLine = true
    }

}
