/*
 * Frame that swaps between its own content and a placeholder showing an icon, a description and an
 * action text. The init block inflates the placeholder layout as a child and fills it from XML
 * attributes. Each part is hidden when its value is null or blank. On attach, toggleContent shows
 * either the placeholder or every other child, based on the is_show_content attribute.
 */
package com.mivano.databox.widgets

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.IdRes
import com.mivano.databox.R

class PlaceholderContentView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private var placeholderIcon: ImageView? = null
    private var descText: TextView? = null
    private var actionText: TextView? = null
    /**
     * Defaults to true, so content shows and the placeholder hides when the attribute is absent.
     */
    private var shouldShowContent = true

    init {
        bindViews()
        context.obtainStyledAttributes(attrs, R.styleable.PlaceholderContentView).run {
            try {
                shouldShowContent = getBoolean(R.styleable.PlaceholderContentView_is_show_content, shouldShowContent)
                applyIcon(placeholderIcon, getDrawable(R.styleable.PlaceholderContentView_placeholder_icon))
                applyText(descText, getString(R.styleable.PlaceholderContentView_placeholder_desc))
                applyText(actionText, getString(R.styleable.PlaceholderContentView_placeholder_action))
            } finally {
                recycle()
            }
        }
    }

    private fun bindViews() {
        // With attachToRoot true, the inflated layout becomes a child of this frame. toggleContent
        // finds it there by the placeholder_root id.
        LayoutInflater.from(context).inflate(R.layout.placeholder_layout, this, true)
        placeholderIcon = findViewById(R.id.iv_placeholder)
        descText = findViewById(R.id.tv_placeholder_desc)
        actionText = findViewById(R.id.tv_placeholder_action)
    }

    private fun applyIcon(ivImageView: ImageView?, drawable: Drawable?) {
        // Bail out if the layout lacks the view, so a missing id is skipped rather than crashing.
        if (ivImageView == null) return
        if (drawable == null) {
            ivImageView.visibility = GONE
        } else {
            ivImageView.visibility = VISIBLE
            ivImageView.setImageDrawable(drawable)
        }
    }

    private fun applyText(tvView: TextView?, desc: String?) {
        if (tvView == null) return
        // Null, empty or whitespace-only text hides the view with GONE, removing it from layout.
        if (desc.isNullOrBlank()) {
            tvView.visibility = GONE
        } else {
            tvView.visibility = VISIBLE
            tvView.text = desc
        }
    }

    fun setActionClickListener(listener: OnClickListener) = actionText?.setOnClickListener(listener)

    @JvmName("setActionText")
    fun setActionText(action: String?) {
        applyText(actionText, action)
    }

    @JvmName("setDescText")
    fun setDescText(desc: String?) {
        applyText(descText, desc)
    }

    @JvmName("setIcon")
    fun setIcon(drawable: Drawable?) {
        applyIcon(placeholderIcon, drawable)
    }

    /**
     * Only a child whose id is placeholder_root is the placeholder. Every other child counts as
     * content. For example, showContent = true hides the placeholder and makes all other children
     * visible.
     */
    fun toggleContent(showContent: Boolean) {
        val childCount = childCount
        for (index in 0 until childCount) {
            val child = getChildAt(index)
            if (R.id.placeholder_root == child.id) {
                child.visibility = if (showContent) GONE else VISIBLE
            } else child.visibility = if (showContent) VISIBLE else GONE
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // This runs on each attach and uses the value from XML, which toggleContent never changes.
        // It therefore overrides any toggleContent call made before attaching.
        toggleContent(shouldShowContent)
    }

    private var viewCache: HashMap<Int, View?>? = null

    fun clearViewCache() {
        viewCache?.clear()
    }

    fun findCachedView(@IdRes resId: Int): View? {
        viewCache = viewCache ?: hashMapOf()
        // A null result is stored, but ?: treats it as a miss, so findViewById runs again next
        // time.
        return viewCache!![resId] ?: findViewById<View?>(resId).also { viewCache!![resId] = it }
    }
}
