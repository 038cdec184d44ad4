/*
 * Shows either its own content or a placeholder made of an icon, title, description and two action
 * texts, swapping between them by child visibility. The constructor inflates the placeholder
 * layout as the first child, then fills each placeholder part from XML attributes, and any part
 * whose attribute is missing ends up hidden. Children declared inside this view in XML are added
 * after the constructor, so the stored showContent flag is applied on attach, and callers can
 * switch sides later through updateVisibility. The update methods change only the placeholder
 * parts, never the content children.
 */
package com.mivano.databox.uikit.widgets

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.databox.uikit.R
import com.mivano.databox.uikit.databinding.LayoutPlaceholderContentBinding

/**
 * 占位图 view
 */
class PlaceholderContentView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * Set by initView, which the init block calls before anything else; every other member reads
     * it, so nothing may use it before initView has run.
     */
    lateinit var binding: LayoutPlaceholderContentBinding
    /**
     * Which side is shown on attach: true shows the content children and hides the placeholder. It
     * defaults to true and can be overridden by the placeholder_show_content attribute.
     */
    var showContent = true

    init {
        initView()
        // The typed array must be recycled, which the finally block does even if reading an
        // attribute throws.
        val array = context.obtainStyledAttributes(attrs, R.styleable.PlaceholderContentView)
        try {
            showContent = array.getBoolean(R.styleable.PlaceholderContentView_placeholder_show_content, showContent)
            // The getters return null for an absent attribute, so each missing part is hidden
            // rather than left with layout defaults.
            updateImageView(binding.ivPlaceholder, array.getDrawable(R.styleable.PlaceholderContentView_placeholder_icon_src))
            updateTextView(binding.tvPlaceholderTitle, array.getString(R.styleable.PlaceholderContentView_placeholder_title))
            updateTextView(binding.tvPlaceholderDesc, array.getString(R.styleable.PlaceholderContentView_placeholder_desc))
            updateTextView(binding.tvPlaceholderAction, array.getString(R.styleable.PlaceholderContentView_placeholder_action))
            updateTextView(binding.tvPlaceholderSubAction, array.getString(R.styleable.PlaceholderContentView_placeholder_action_sub))
        } finally {
            array.recycle()
        }
    }

    fun initView() {
        binding = LayoutPlaceholderContentBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // This is applied here rather than in init because the XML children of this view have not
        // been added yet while the constructor runs.
        updateVisibility(showContent)
    }

    /**
     * showContent 表示显示内容
     */
    fun updateVisibility(showContent: Boolean) {
        // Walks every direct child, including the inflated placeholder root, and gives the
        // placeholder the opposite visibility to all the others. For example, with showContent
        // false and one content child, the content becomes GONE and the placeholder VISIBLE.
        repeat(childCount) {
            getChildAt(it).apply {
                if (R.id.placeholder_root == id) {
                    visibility = if (showContent) View.GONE else View.VISIBLE
                } else {
                    visibility = if (showContent) View.VISIBLE else View.GONE
                }
            }
        }
    }

    // px
    fun adjustPlaceHolderTopMargin(px: Int) {
        binding.centerView.apply {
            // The cast needs centerView to sit inside a FrameLayout. Reassigning layoutParams
            // makes the new margin take effect on the next layout.
            val lp = layoutParams as LayoutParams
            lp.topMargin = px
            layoutParams = lp
        }
    }

    fun updatePlaceholderSrc(drawable: Drawable?) = updateImageView(binding.ivPlaceholder, drawable)

    fun updatePlaceholderTitle(text: String?) = updateTextView(binding.tvPlaceholderTitle, text)
    fun updatePlaceholderDesc(text: String?) = updateTextView(binding.tvPlaceholderDesc, text)
    fun updatePlaceholderAction(action: String?) = updateTextView(binding.tvPlaceholderAction, action)
    fun updatePlaceholderSubAction(action: String?) = updateTextView(binding.tvPlaceholderSubAction, action)
    fun setPlaceholderActionClickListener(listener: OnClickListener) = binding.tvPlaceholderAction.setOnClickWithTracking(listener)
    fun setPlaceholderSubActionClickListener(listener: OnClickListener) = binding.tvPlaceholderSubAction.setOnClickWithTracking(listener)

    /**
     * A null view is ignored. Blank text such as "  " hides the view and leaves its old text in
     * place, and only non-blank text is shown.
     */
    fun updateTextView(tvView: TextView?, text: String?) {
        if (tvView == null) return
        if (text.isNullOrBlank()) {
            tvView.visibility = View.GONE
        } else {
            tvView.visibility = View.VISIBLE
            tvView.text = text
        }
    }

    fun updateImageView(ivImageView: ImageView?, drawable: Drawable?) {
        if (ivImageView == null) return
        // Same rule as updateTextView: a null drawable hides the image but keeps the previously
        // set one.
        if (drawable == null) {
            ivImageView.visibility = View.GONE
        } else {
            ivImageView.visibility = View.VISIBLE
            ivImageView.setImageDrawable(drawable)
        }
    }
}
