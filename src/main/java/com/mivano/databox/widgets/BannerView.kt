/*
 * Builds a banner inside a LinearLayout in code: a bold single-line title that takes the spare
 * width, a padded subtitle, and an icon at the end only when the icon attribute is set. The
 * constructor first creates and adds the title and subtitle, then fills them from the BannerView
 * styleable attributes. The setters replace the text later, and setClickListener routes taps on
 * each child to one ClickListener.
 */
package com.mivano.databox.widgets

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.mivano.databox.R

class BannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {
    private val titleView: TextView = TextView(context)
    private val subtitleView: TextView = TextView(context)
    private val iconView: ImageView = ImageView(context)

    init {
        // This must run first because it adds the title and subtitle, so the icon added below
        // lands after them, last in the layout.
        setupViews()

        val styledAttributes =
            context.obtainStyledAttributes(attrs, R.styleable.BannerView)
        try {
            // Attribute indices: 0 icon, 1 title, 2 subtitle
            titleView.setText(styledAttributes.getText(1))
            // The title is set even when index 1 is absent, which leaves it empty, while the
            // subtitle keeps its text unless index 2 is present.
            if (styledAttributes.hasValue(2)) {
                subtitleView.setText(styledAttributes.getText(2))
            }
            if (styledAttributes.hasValue(0)) {
                iconView.setImageDrawable(styledAttributes.getDrawable(0))
                // CENTER shows the drawable unscaled in the middle of a wrap-width, full-height
                // slot.
                iconView.setScaleType(ImageView.ScaleType.CENTER)
                // The icon is added only when the attribute is present.
                addView(iconView, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT))
            }

        } finally {
            // Recycled in finally so the TypedArray is released even if reading an attribute
            // throws; it must not be used after this.
            styledAttributes.recycle()
        }

    }

    private fun setupViews() {
        // Only horizontal padding is set; vertical padding is zeroed, so the height comes from the
        // layout params.
        val horizontalPadding: Int = resources.getDimensionPixelOffset(R.dimen.dp16)
        this.setPadding(horizontalPadding, 0, horizontalPadding, 0)

        titleView.apply {
            setGravity(Gravity.START or Gravity.CENTER_VERTICAL)
            setSingleLine(true)
            setEllipsize(TextUtils.TruncateAt.END)
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
            setTypeface(null, Typeface.BOLD)
            setTextColor(ContextCompat.getColor(getContext(), R.color.ui_theme_primary))
            // Width 0 with weight 1 gives the title whatever width the wrap-content subtitle and
            // icon leave, and long titles are cut with an ellipsis at the end.
            this@BannerView.addView(
                this,
                LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
            )

        }

        subtitleView.apply {
            setGravity(Gravity.CENTER)
            val extraPadding = resources.getDimensionPixelOffset(R.dimen.dp12)
            setPadding(extraPadding, 0, extraPadding, 0)
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
            setTextColor(ContextCompat.getColor(getContext(), R.color.ui_theme_primary))
            // TextView has no addView, so this call resolves to BannerView's addView and adds the
            // subtitle after the title.
            addView(
                this,
                LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
                )
            )

        }
    }

    /**
     * Each lambda passes the BannerView, not the tapped child, to the listener; calling this again
     * replaces all three handlers.
     */
    fun setClickListener(listener: ClickListener) {
        titleView.setOnClickListener { listener.onTitleClick(this) }
        subtitleView.setOnClickListener { listener.onSubtitleClick(this) }
        iconView.setOnClickListener { listener.onIconClick(this) }
    }

    fun setTitle(text: String) {
        titleView.setText(text)
    }

    fun setTitleSub(text: String) {
        subtitleView.setText(text)
    }

    /**
     * The overload is chosen by argument type, and the Int is read as a string resource, so a
     * value that is not a resource ID throws.
     */
    fun setTitle(@StringRes textRes: Int) {
        titleView.setText(textRes)
    }

    fun setTitleSub(@StringRes textRes: Int) {
        subtitleView.setText(textRes)
    }

    interface ClickListener {
        fun onSubtitleClick(bannerView: BannerView)
        fun onIconClick(bannerView: BannerView)
        fun onTitleClick(bannerView: BannerView)
    }

    /**
     * Abstract with empty defaults, so a subclass overrides only the taps it handles.
     */
    abstract class SimpleClickListener : ClickListener {
        override fun onSubtitleClick(bannerView: BannerView) {
        }

        override fun onIconClick(bannerView: BannerView) {
        }

        override fun onTitleClick(bannerView: BannerView) {
        }
    }
}
