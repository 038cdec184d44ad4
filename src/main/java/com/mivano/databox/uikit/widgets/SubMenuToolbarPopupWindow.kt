/*
 * Shows a full-width popup pinned to the bottom of an activity's window, with one row per
 * ItemBuilder. Each show call rebuilds every row in llContainer from the given builders, then
 * empties subMenuPanel and clears each row's selected state before displaying, so earlier rows
 * never survive a new call.
 */
package com.mivano.databox.uikit.widgets

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.core.view.children
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.databox.library.util.getDefaultDisplayMetric
import com.mivano.databox.uikit.databinding.ItemPopupWindowToolbar2Binding
import com.mivano.databox.uikit.databinding.PopupWindowToolbar2Binding
import timber.log.Timber

class SubMenuToolbarPopupWindow(context: Context, animationStyle: Int) : PopupWindow(context) {
    /**
     * Inflated once on first access, with no parent, and reused as the popup's content for the
     * life of the window.
     */
    private val binding: PopupWindowToolbar2Binding by lazy {
        PopupWindowToolbar2Binding.inflate(LayoutInflater.from(context))
    }

    // 二级菜单
    val subMenuPanel: ViewGroup by lazy {
        binding.submenu
    }

    init {
        setAnimationStyle(animationStyle)
        contentView = binding.root
        // Spans the full display width in pixels and wraps its content height; the null background
        // leaves all drawing to the inflated layout.
        setWidth(context.getDefaultDisplayMetric().widthPixels)
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        setBackgroundDrawable(null)
    }

    fun show(activity: Activity?, itemBuilders: List<ItemBuilder>): SubMenuToolbarPopupWindow {
        if (activity == null) return this
        // A null activity or an empty list leaves the popup unchanged and unshown, but the same
        // instance is still returned for chaining.
        if (itemBuilders.isEmpty()) return this
        refreshViews(activity, itemBuilders)
        try {
            // Anchored at the bottom of the decor view's root with no offset; a failure to show is
            // only logged, and the rows already built stay in place.
            showAtLocation(activity.window.decorView.rootView, Gravity.BOTTOM, 0, 0)
        } catch (t: Throwable) {
            Timber.e(t)
        }
        return this
    }

    fun show(activity: Activity?, vararg itemBuilders: ItemBuilder): SubMenuToolbarPopupWindow {
        return show(activity, itemBuilders.toList())
    }

    private fun refreshViews(context: Context?, builders: List<ItemBuilder>?) {
        if (context == null) return
        if (builders == null) return
        val llContainer = binding.llContainer ?: return
        llContainer.removeAllViews()
        for (item in builders) {
            val binding2 = ItemPopupWindowToolbar2Binding.inflate(
                LayoutInflater.from(context), llContainer, false
            )
            bindViewItem(binding2, item)
            llContainer.addView(binding2.root)
        }
        clearSubMenu()
    }

    private fun clearSubMenu() {
        subMenuPanel.removeAllViews()
        binding.llContainer.children.forEach { it.isSelected = false }
    }

    private fun bindViewItem(binding2: ItemPopupWindowToolbar2Binding, builder: ItemBuilder) {
        builder.tag?.let {
            binding2.root.tag = it
        }
        binding2.text.apply {
            // Null or empty text hides the label; textColor is applied only when the label is
            // shown.
            if (builder.text.isNullOrEmpty()) {
                visibility = View.GONE
            } else {
                text = builder.text
                visibility = View.VISIBLE
                setTextColor(builder.textColor)
            }
        }
        // Without an icon, the image view keeps whatever the item layout defines and iconColor is
        // ignored.
        builder.icon?.let {
            binding2.icon.setImageDrawable(it)
            binding2.icon.imageTintList = builder.iconColor
        }
        binding2.root.setOnClickWithTracking(builder.onClickListener)
    }

    data class ItemBuilder constructor(
        val text: String? = null,
        val textColor: Int = 0,
        val icon: Drawable? = null,
        val iconColor: ColorStateList? = null,
        val onClickListener: View.OnClickListener? = null,
        val tag: String? = null
    )

}
