/*
 * Builds an action bar that sits under an immersive status bar. It inflates its layout, reads the
 * title and tint color from XML attributes, and sends back-icon clicks to the hosting Activity's
 * back handling. Its background starts fully transparent and becomes opaque as a NestedScrollView
 * scrolls: bindScrollView feeds each scroll offset through onScroll into setAlpha. setRightActions
 * adds icon buttons to the right-side container.
 */
package com.mivano.databox.uikit.actionbar

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.annotation.DrawableRes
import androidx.annotation.FloatRange
import androidx.annotation.IdRes
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.util.ImmersiveStatusBarUtil
import com.mivano.common.util.setOnShakeProofClickListener
import com.mivano.common.util.expandTouch
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.uikit.R
import com.mivano.databox.uikit.databinding.ActionbarStatusBinding

/**
 * 带沉浸式状态栏支持的 ActionBar
 * 该 ActionBar 会根据滚动距离设置背景的透明度
 */
class StatusActionBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Assigned as the first step of init, before setTitle runs there, so the lateinit access in
     * the setters succeeds.
     */
    lateinit var binding: ActionbarStatusBinding

    init {
        binding = ActionbarStatusBinding.inflate(LayoutInflater.from(context), this, true)
        // Attributes are read into locals before recycle(). If titleColor is unset, it falls back
        // to the primary context color, and it then tints both the back icon and the title text.
        context.obtainStyledAttributes(attrs, R.styleable.StatusActionBar).apply {
            val title = getString(R.styleable.StatusActionBar_title)
            val titleColor = getColor(R.styleable.StatusActionBar_titleColor, ContextCompat.getColor(context, R.color.ui_context_primary))
            recycle()

            // The placeholder's minimum height equals the status bar height, so the bar's content
            // starts below the status bar.
            binding.statusBarPlaceholder.minimumHeight = ImmersiveStatusBarUtil.getStatusBarHeight(context)
            binding.ivLeft.expandTouch(10f)
            // The safe cast yields null for any context that is not an Activity, and the click
            // then does nothing.
            binding.ivLeft.setOnShakeProofClickListener {
                (context as? Activity)?.onBackPressed()
            }
            binding.ivLeft.imageTintList = ColorStateList.valueOf(titleColor)
            binding.tvTitle.setTextColor(titleColor)

            // mutate() gives this view its own drawable state, so the alpha changes below do not
            // spread to other users of the same color resource. Alpha 0 makes the bar start fully
            // transparent.
            background = ContextCompat.getDrawable(context, R.color.ui_background_secondary)?.mutate()
            background?.alpha = 0
            // A missing title attribute becomes an empty string, so the title view stays visible
            // instead of being hidden as setTitle(null) would do.
            setTitle(title ?: "")
        }
    }

    /**
     * Null clears and hides the title, while any non-null string, even an empty one, shows it.
     */
    fun setTitle(text: String?) {
        if (text == null) {
            binding.tvTitle.text = ""
            binding.tvTitle.visibility = GONE
            return
        }
        binding.tvTitle.text = text
        binding.tvTitle.visibility = VISIBLE
    }

    fun setTitleVisible(isVisible: Boolean) {
        binding.tvTitle.visibility = if (!isVisible) GONE else VISIBLE
    }

    fun setViewAlpha(@IdRes id: Int, @FloatRange(from = 0.0, to = 1.0) alpha: Float) {
        findViewById<View>(id)?.alpha = alpha
    }

    /**
     * Each scroll event passes the bar's current height, so the background is fully opaque once
     * the content has scrolled by the bar's own height.
     */
    fun bindScrollView(scrollView: NestedScrollView) {
        scrollView.setOnScrollChangeListener { _: NestedScrollView?, _: Int, scrollY: Int, _: Int, _: Int ->
            onScroll(scrollY, height)
        }
    }

    fun onScroll(scrollY: Int, hei: Int = getHeight()) {
        setAlpha(scrollY, hei)
    }

    /**
     * Maps the scroll offset to background alpha linearly with integer math. For height 200 and
     * scrollY 100, alpha is 100*255/200 = 127, and from scrollY 200 upward it is 255. With height
     * 0, scrollY 0 gives alpha 0 and any larger offset gives 255. A negative scrollY matches no
     * branch and leaves alpha unchanged.
     */
    fun setAlpha(scrollY: Int, height: Int) {
        when {
            scrollY in 0..height -> {
                background.alpha = if (height > 0) scrollY * 255 / height else 0

            }

            scrollY >= height -> {
                background.alpha = 255
            }
        }
    }

    /**
     * Appends one 24dp square icon per item to llContainer, each with a left margin of
     * action_bar_button_space. Existing buttons are never removed, so a second call adds more
     * icons. Icons use the primary context color, not the XML titleColor.
     */
    fun setRightActions(actionItems: List<ActionItem>) {
        actionItems.forEach {
            val button = ImageView(context)
            button.setImageResource(it.iconRes)
            button.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.ui_context_primary))

            // 设置按钮在容器中的位置和样式
            val buttonSize = dp2px(context, 24f)
            val buttonParams =
                LinearLayout.LayoutParams(buttonSize, buttonSize).apply {
                    setMargins(context.resources.getDimensionPixelSize(R.dimen.action_bar_button_space), 0, 0, 0)
                }

            // 添加按钮到容器中
            binding.llContainer.addView(button, buttonParams)

            button.setOnClickWithTracking(it.onClickListener)
            button.expandTouch(10f)
        }
    }

    class ActionItem(@DrawableRes val iconRes: Int, var onClickListener: View.OnClickListener? = null)

    companion object
}
