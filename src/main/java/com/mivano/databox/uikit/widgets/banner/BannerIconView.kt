/*
 * Builds a banner from XML attributes by inflating a layout of an icon, a title, a subtitle, an
 * action text and a close image into this LinearLayout. The init block reads the styled attributes
 * once and fills each child, using the theme primary color whenever a color attribute is missing.
 * The icon, subtitle, action and close image are made visible only when their attribute is
 * present. After construction, the setters replace the text or icon, and a single listener
 * receives clicks on the banner, the action or the close image.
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
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.databox.uikit.R
import com.mivano.databox.uikit.databinding.LayoutBannerIconBinding

class BannerIconView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {
    /**
     * Assigned first thing in init, so every later method can use it.
     */
    lateinit var binding: LayoutBannerIconBinding

    init {

        // Passing this as the parent attaches the inflated views to this banner; it must run
        // before the attribute block, which writes into the bound views.
        binding = LayoutBannerIconBinding.inflate(LayoutInflater.from(context), this)
        context.obtainStyledAttributes(attrs, R.styleable.BannerIconView).apply {
            // Resolved once and used as the fallback for every color attribute below; for example,
            // with no banner_icon_tint set, the icon is tinted the theme primary color.
            val defaultTextColor = ContextCompat.getColor(context, DEFAULT_COLOR)
            try {
                with(binding) {
                    // Inside this apply, this is the attribute index, while hasValue and getColor
                    // still resolve on the TypedArray. Inside icIcon.run, this becomes the
                    // ImageView, so the index is reached through this@apply.
                    R.styleable.BannerIconView_banner_icon_src.apply {
                        if (hasValue(this)) {
                            icIcon.run {
                                visibility = View.VISIBLE
                                imageTintList = ColorStateList.valueOf(
                                    getColor(
                                        R.styleable.BannerIconView_banner_icon_tint,
                                        defaultTextColor
                                    )
                                )
                                setImageDrawable(getDrawable(this@apply))
                            }
                        }
                    }
                    tvTitle.run {
                        // The title is set even when its attribute is absent, and then it receives
                        // the null that getText returns.
                        text = getText(R.styleable.BannerIconView_banner_icon_title)
                        // Boldness defaults to true, and a false value leaves the layout's
                        // typeface unchanged instead of clearing bold.
                        if (getBoolean(
                                R.styleable.BannerIconView_banner_icon_title_bold,
                                true
                            )
                        ) {
                            setTypeface(null, Typeface.BOLD)
                        }
                        setTextColor(
                            getColor(
                                R.styleable.BannerIconView_banner_icon_title_color,
                                defaultTextColor
                            )
                        )
                    }
                    // The subtitle and the action below follow the icon's pattern: they are shown
                    // and colored only if their text attribute exists.
                    R.styleable.BannerIconView_banner_icon_title_sub.apply {
                        if (hasValue(this)) {
                            tvSubTitle.run {
                                visibility = View.VISIBLE
                                text = getText(this@apply)
                                setTextColor(
                                    getColor(
                                        R.styleable.BannerIconView_banner_icon_title_sub_color,
                                        defaultTextColor
                                    )
                                )
                            }
                        }
                    }
                    R.styleable.BannerIconView_banner_icon_action.apply {
                        if (hasValue(this)) {
                            tvAction.run {
                                visibility = View.VISIBLE
                                text = getText(this@apply)
                                setTextColor(
                                    getColor(
                                        R.styleable.BannerIconView_banner_icon_action_color,
                                        defaultTextColor
                                    )
                                )
                            }
                        }
                    }
                    R.styleable.BannerIconView_banner_icon_close_src.apply {
                        if (hasValue(this)) {
                            ivClose.run {
                                visibility = View.VISIBLE
                                imageTintList = ColorStateList.valueOf(
                                    getColor(
                                        R.styleable.BannerIconView_banner_icon_close_src_tint,
                                        defaultTextColor
                                    )
                                )
                                setImageDrawable(getDrawable(this@apply))
                            }
                        }
                    }
                }
            } finally {
                // Recycling in finally returns the TypedArray even if one of the lookups above
                // throws.
                recycle()
            }
        }
    }

    /**
     * The setters only change content, not visibility, so a part hidden because its attribute was
     * absent stays hidden after a value is set here.
     */
    fun setIcon(drawable: Drawable) {
        binding.icIcon.setImageDrawable(drawable)
    }

    fun setTitle(text: String) {
        binding.tvTitle.text = text
    }

    fun setTitle(@StringRes textRes: Int) {
        binding.tvTitle.setText(textRes)
    }

    fun setTitleSub(text: String) {
        binding.tvSubTitle.text = text
    }

    fun setTitleSub(@StringRes textRes: Int) {
        binding.tvSubTitle.setText(textRes)
    }

    fun setAction(text: String) {
        binding.tvAction.text = text
    }

    fun setAction(@StringRes textRes: Int) {
        binding.tvAction.setText(textRes)
    }

    fun setClickListener(listener: OnBannerIconClickListener) {
        with(binding) {
            // Each callback receives this banner, so one listener shared by several banners can
            // tell which one was clicked.
            root.setOnClickWithTracking { listener.onBannerClick(this@BannerIconView) }
            tvAction.setOnClickWithTracking { listener.onActionClick(this@BannerIconView) }
            ivClose.setOnClickWithTracking { listener.onCloseClick(this@BannerIconView) }
        }
    }

    companion object {
        @JvmField
        val DEFAULT_COLOR = R.color.ui_theme_primary
    }

    /**
     * The default empty bodies let an implementer override only the clicks it cares about.
     */
    interface OnBannerIconClickListener {
        fun onBannerClick(bannerView: BannerIconView) {}
        fun onActionClick(bannerView: BannerIconView) {}
        fun onCloseClick(bannerView: BannerIconView) {}
    }
}
