/*
 * A horizontal-or-vertical LinearLayout banner that inflates a title, subtitle and close icon,
 * sets them up once from XML attributes in init, then lets callers change text, colors, icons and
 * clicks at runtime. The init block reads a TypedArray that must be recycled, so every read sits
 * inside try/finally. Click handling sends each child's click to its own method of
 * OnBannerClickListener, whose methods default to no-ops.
 */
package com.mivano.databox.uikit.widgets.banner

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.databox.uikit.R
import com.mivano.databox.uikit.databinding.LayoutBannerBinding

class BannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : LinearLayout(context, attrs, defStyle) {

    lateinit var binding: LayoutBannerBinding

    init {
        // Passing this as parent makes the inflated views children of the banner itself.
        binding = LayoutBannerBinding.inflate(LayoutInflater.from(context), this)

        val sa = context.obtainStyledAttributes(attrs, R.styleable.BannerView)
        try {
            binding.tvTitle.apply {
                text = sa.getText(R.styleable.BannerView_banner_title)
                // Bold is the default, so the title is bold unless the attribute is explicitly
                // false.
                if (sa.getBoolean(R.styleable.BannerView_banner_title_bold, true)) {
                    setTypeface(null, Typeface.BOLD)
                }

                // With no title color set, the DEFAULT_TEXT_COLOR resource is resolved to a color
                // int here.
                val textColor = sa.getColor(R.styleable.BannerView_banner_title_color,
                    ContextCompat.getColor(context, DEFAULT_TEXT_COLOR))
                setTitleColor(textColor)

                maxLines = sa.getInteger(R.styleable.BannerView_banner_title_max_lines, DEFAULT_TITLE_MAX_LINES)
            }

            // Without this attribute the subtitle keeps whatever text and visibility the layout
            // gives it.
            if (sa.hasValue(R.styleable.BannerView_banner_title_sub)) {
                binding.tvSubTitle.apply {
                    val sub = sa.getText(R.styleable.BannerView_banner_title_sub)
                    text = sub
                    // GONE rather than INVISIBLE, so an empty subtitle takes no space.
                    this.visibility = if (sub.isEmpty()) View.GONE else View.VISIBLE
                    setTextColor(sa.getColor(R.styleable.BannerView_banner_title_sub_color,
                        ContextCompat.getColor(context, DEFAULT_TEXT_COLOR)))
                }
            }

            // The close icon is only made visible when a drawable is supplied in XML.
            if (sa.hasValue(R.styleable.BannerView_banner_close_src)) {
                val drawable = sa.getDrawable(R.styleable.BannerView_banner_close_src)
                binding.ivClose.apply {
                    visibility = View.VISIBLE
                    setImageDrawable(drawable)
                }
            }
        } finally {
            // Runs even if a read above throws.
            sa.recycle()
        }
    }

    fun setTitle(title: String) {
        binding.tvTitle.text = title
    }

    fun setTitle(@StringRes title: Int) {
        binding.tvTitle.setText(title)
    }

    fun setCloseImg(@DrawableRes res: Int?) {
        // Null both clears the image and hides the icon.
        if (res == null) {
            binding.ivClose.setImageDrawable(null)
            binding.ivClose.visibility = View.GONE
        } else {
            binding.ivClose.setImageResource(res)
            binding.ivClose.visibility = View.VISIBLE
        }
    }

    fun setCloseTint(@ColorRes color: Int) {
        // The color resource becomes a single-color state list, so the tint is the same in every
        // state.
        binding.ivClose.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, color))
    }

    /**
     * Takes a resolved color int, not a resource id; init passes it the value from getColor.
     */
    fun setTitleColor(color: Int) {
        binding.tvTitle.setTextColor(color)
    }

    fun setTitleLeftDrawable(drawable: Drawable) {
        binding.tvTitle.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
    }

    fun setTitleLeftDrawable(@DrawableRes res: Int) {
        binding.tvTitle.setCompoundDrawablesWithIntrinsicBounds(res, 0, 0, 0)
    }

    fun setTitleSub(title: String) {
        binding.tvSubTitle.text = title
        // An empty string hides the subtitle; a non-empty one shows it again.
        if (title.isNotEmpty()) {
            binding.tvSubTitle.visibility = View.VISIBLE
        } else {
            binding.tvSubTitle.visibility = View.GONE
        }
    }

    fun setTitleSub(@StringRes title: Int) {
        // Unlike the String overload, this leaves visibility unchanged, so a hidden subtitle stays
        // hidden.
        binding.tvSubTitle.setText(title)
    }

    /**
     * Each call replaces the previous handlers on all three children.
     */
    fun setClickListener(listener: OnBannerClickListener) {
        binding.tvTitle.setOnClickWithTracking { listener.onTitleClick(this) }

        binding.tvSubTitle.setOnClickWithTracking { listener.onTitleSubClick(this) }

        binding.ivClose.setOnClickWithTracking { listener.onCloseClick(this) }
    }

    interface OnBannerClickListener {
        fun onTitleClick(banner: BannerView) {}
        fun onTitleSubClick(banner: BannerView) {}
        fun onCloseClick(banner: BannerView) {}
    }

    companion object {
        const val DEFAULT_TITLE_MAX_LINES = 2
        /**
         * Exposed as a static field for Java callers.
         */
        @JvmField
        val DEFAULT_TEXT_COLOR = R.color.ui_theme_primary
    }
}
