/*
 * Builds an immersive action bar with a title, an optional subtitle, a back icon and a right-side
 * button, taking its text and tint from the same attributes StatusActionBar uses. Construction
 * inflates the layout, exposes the layout's right button, sizes the status bar placeholder and
 * sends back-icon clicks to the hosting Activity. No code in this class changes the background
 * alpha after init sets it to 0.
 */
package com.mivano.databox.uikit.actionbar

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.mivano.common.util.ImmersiveStatusBarUtil
import com.mivano.common.util.setOnShakeProofClickListener
import com.mivano.common.util.expandTouch
import com.mivano.databox.uikit.R
import com.mivano.databox.uikit.databinding.Actionbar2SafeAreaBinding

/**
 * 带沉浸式状态栏支持的 ActionBar，支持副标题和右侧按钮
 */
class SubtitleStatusActionBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr, defStyleRes) {

    lateinit var binding: Actionbar2SafeAreaBinding

    /**
     * Refers to the button in the inflated layout and is assigned in init right after inflation,
     * so callers can set its text and listener directly.
     */
    val rightButton: Button

    init {
        binding = Actionbar2SafeAreaBinding.inflate(LayoutInflater.from(context), this, true)
        rightButton = binding.rightButton

        // Reads the StatusActionBar styleable, including its subtitle attribute, and takes every
        // value before recycle().
        context.obtainStyledAttributes(attrs, R.styleable.StatusActionBar).apply {
            val title = getString(R.styleable.StatusActionBar_title)
            val subtitle = getString(R.styleable.StatusActionBar_subtitle)
            val titleColor = getColor(R.styleable.StatusActionBar_titleColor, ContextCompat.getColor(context, R.color.ui_context_primary))
            recycle()

            binding.statusBarPlaceholder.minimumHeight = ImmersiveStatusBarUtil.getStatusBarHeight(context)
            binding.ivLeft.expandTouch(10f)
            binding.ivLeft.setOnShakeProofClickListener {
                (context as? Activity)?.onBackPressed()
            }
            binding.ivLeft.imageTintList = ColorStateList.valueOf(titleColor)
            binding.tvTitle.setTextColor(titleColor)

            // As in StatusActionBar, the mutated background gets its own alpha state and starts
            // transparent.
            background = ContextCompat.getDrawable(context, R.color.ui_background_secondary)?.mutate()
            background?.alpha = 0
            // A missing title still leaves an empty, visible title view, but a missing subtitle
            // passes null and so hides the subtitle view.
            setTitle(title ?: "")
            setSubtitle(subtitle)
        }
    }

    fun setTitle(text: String?) {
        if (text == null) {
            binding.tvTitle.text = ""
            binding.tvTitle.visibility = GONE
            return
        }
        binding.tvTitle.text = text
        binding.tvTitle.visibility = VISIBLE
    }

    /**
     * Follows the same rule as setTitle: null clears and hides the subtitle, and any non-null
     * string shows it.
     */
    fun setSubtitle(text: String?) {
        if (text == null) {
            binding.tvSubtitle.text = ""
            binding.tvSubtitle.visibility = GONE
            return
        }
        binding.tvSubtitle.text = text
        binding.tvSubtitle.visibility = VISIBLE
    }

    class ActionItem(@DrawableRes val iconRes: Int, var onClickListener: View.OnClickListener? = null)
}
