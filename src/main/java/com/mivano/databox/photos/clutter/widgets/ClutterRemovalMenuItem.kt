/*
 * Compound row view for one clutter-removal suggestion. It inflates its layout into itself, then
 * fills the title, subtitle and icon once from XML attributes at construction. The icon is hidden
 * when no icon attribute is given. Afterwards callers can replace the subtitle and size text and
 * toggle the size's visibility. setSize can shorten a decimal size to a whole number before it is
 * shown, and getSizeText reads back the displayed text.
 */
package com.mivano.databox.photos.clutter.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.mivano.databox.photos.R
import kotlin.math.roundToInt

internal class ClutterRemovalMenuItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val mView: View
    private val mTitleTv: TextView
    private val mSubtitleTv: TextView
    private val mSizeTv: TextView
    private val mIcon: ImageView

    init {
        // With attachToRoot true the layout's children are added under this view, so the
        // findViewById lookups below search that inflated content.
        mView = LayoutInflater.from(context)
            .inflate(R.layout.item_clutter_removal_suggestion, this, true)
        mTitleTv = mView.findViewById(R.id.title_tv)
        mSubtitleTv = mView.findViewById(R.id.subtitle_tv)
        mSizeTv = mView.findViewById(R.id.size_tv)
        mIcon = mView.findViewById(R.id.icon_iv)

        val styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.ClutterRemovalMenuItem)

        try {
            mTitleTv.text = styledAttrs.getText(R.styleable.ClutterRemovalMenuItem_title)
            mSubtitleTv.text = styledAttrs.getText(R.styleable.ClutterRemovalMenuItem_subtitle)

            if (styledAttrs.hasValue(R.styleable.ClutterRemovalMenuItem_icon_src)) {
                mIcon.setImageDrawable(styledAttrs.getDrawable(R.styleable.ClutterRemovalMenuItem_icon_src))
            } else {
                mIcon.visibility = GONE
            }
        } finally {
            // Kept in finally so the styled attributes are released even if reading a value or
            // setting a view throws.
            styledAttrs.recycle()
        }
    }

    fun setSubtitle(subtitle: String?) {
        mSubtitleTv.text = subtitle
    }

    // When rounding, the numeric part of a size such as "12.6 MB" is rounded to an integer
    fun setSize(size: String?, round: Boolean = true) {
        // For example "12.6 MB" splits into "12.6" and "MB" and is shown as "13 MB". A size
        // without a dot, such as "12 MB", is shown unchanged. When rounding, the part before the
        // first space must parse as a double.
        mSizeTv.text = if (round && size != null && size.contains('.')) {
            "${size.split(' ').first().toDouble().roundToInt()} ${size.split(' ').last()}"
        } else size
    }

    fun setSizeTextVisibility(visibility: Boolean) {
        mSizeTv.visibility = if (visibility) VISIBLE else GONE
    }

    /**
     * Returns the displayed text, which can differ from the value passed to setSize after
     * rounding.
     */
    fun getSizeText(): String {
        return mSizeTv.text.toString()
    }
}
