/*
 * Shows a chip-style item whose checked state switches colors. The constructor inflates the layout
 * and fills in the optional leading icon, the optional trailing icon and the text from XML
 * attributes. setChecked stores the flag and applies one of two color pairs from the companion
 * object to the text, leading icon and background. No click handling here changes the checked
 * state.
 */
package com.mivano.databox.uikit.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.core.graphics.drawable.DrawableCompat
import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.mivano.databox.uikit.R
import kotlin.jvm.JvmOverloads

/**
 * RadioButton 组件 cr -> chip_radio
 */
class ChipRadioItem : LinearLayout {

    /**
     * Colors follow this flag only after setChecked is called; until then the look comes from the
     * layout.
     */
    private var isChecked = false

    private val mView: View = LayoutInflater.from(context).inflate(R.layout.item_chip_radio_btn, this,true)

    private val mChipRl = mView.findViewById<RelativeLayout>(R.id.chip_rl)

    private val mIcon = mView.findViewById<ImageView>(R.id.icon_iv)

    private val mContentTv = mView.findViewById<TextView>(R.id.content_tv)

    private val mTrailIcon = mView.findViewById<ImageView>(R.id.trail_icon_iv)

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : super(context, attrs, defStyle) {
        // Property initializers have already run by this point, so the inflated views can be used
        // here.
        val a = context.obtainStyledAttributes(attrs, R.styleable.ChipRadioItem)

        try {
            with(a) {
                if (hasValue(R.styleable.ChipRadioItem_cri_icon_src)) {
                    mIcon.setImageDrawable(getDrawable(R.styleable.ChipRadioItem_cri_icon_src))
                } else {
                    // With no leading icon the drawable stays null, and setItemColor then skips
                    // tinting.
                    mIcon.visibility = View.GONE
                }
                if (hasValue(R.styleable.ChipRadioItem_cri_trail_icon_src)) {
                    mTrailIcon.setImageDrawable(getDrawable(R.styleable.ChipRadioItem_cri_trail_icon_src))
                    // Set visible explicitly, so the trailing icon shows whatever visibility the
                    // layout gives it.
                    mTrailIcon.visibility = View.VISIBLE
                } else {
                    mTrailIcon.visibility = View.GONE
                }
                with(R.styleable.ChipRadioItem_cri_content) {
                    // If the attribute is absent getText yields null and the text stays empty.
                    mContentTv.text = getText(this)
                }
            }
        } finally {
            // Recycled in finally so the TypedArray is released even if reading an attribute
            // throws.
            a.recycle()
        }
    }

    fun isChecked() = isChecked

    fun setChecked(check: Boolean) {
        isChecked = check
        // The pairs are inverted: when checked, the text uses ui_background_primary on a
        // ui_context_primary background, and when unchecked, ui_context_primary on
        // ui_background_secondary.
        setItemColor(if (isChecked) ContextUtils.getColor(DEFAULT_ON_CONTENT_COLOR) else ContextUtils.getColor(DEFAULT_OFF_CONTENT_COLOR))
        setBgColor(if (isChecked) ContextUtils.getColor(DEFAULT_ON_BG_COLOR) else ContextUtils.getColor(DEFAULT_OFF_BG_COLOR))
    }

    private fun setItemColor(@ColorInt color: Int) {
        mContentTv.setTextColor(color)
        if (mIcon.drawable != null) {
            // mutate keeps the tint from reaching other drawables that share the same constant
            // state; the trailing icon is never tinted.
            val icon = mIcon.drawable.mutate()
            DrawableCompat.setTint(icon, color)
            mIcon.setImageDrawable(icon)
        }
    }

    private fun setBgColor(@ColorInt color: Int) {
        mChipRl.setBackgroundColor(color)
    }

    /**
     * 设置button内容
     */
    fun setContentText(@StringRes id: Int) {
        mContentTv.text = context.getString(id)
    }

    fun setContentText(txt: String) {
        mContentTv.text = txt
    }

    companion object {
        @JvmField
        val DEFAULT_ON_CONTENT_COLOR = R.color.ui_background_primary
        @JvmField
        val DEFAULT_OFF_CONTENT_COLOR = R.color.ui_context_primary

        @JvmField
        val DEFAULT_OFF_BG_COLOR = R.color.ui_background_secondary
        @JvmField
        val DEFAULT_ON_BG_COLOR = R.color.ui_context_primary
    }
}
