/*
 * Shows a full-width action toolbar at the bottom of an activity's window, built from a list of
 * item descriptions. show drops null entries and calls refreshViews. refreshViews posts a pass
 * onto the container that clears it, inflates one view per item, binds it through bindViewItem and
 * gives each an equal share of the container width. postCheckWidth then resizes the items if the
 * width changes soon after. columnCount is written during that pass and read by the later resize.
 * changeItem and setItemDrawable find a shown item by its tag and rebind it or swap its icon, and
 * show and dismiss record page enter and leave through SpmUtil.
 */
package com.mivano.databox.documentsupport.toolbar

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.PorterDuff
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import com.alibaba.wireless.security.aopsdk.replace.android.util.DisplayMetrics
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.config.settting.UserSettings
import com.mivano.common.spm.SpmUtil
import com.mivano.databox.account.widgets.PayWallRelativeLayout
import com.mivano.databox.documentsupport.R
import com.mivano.databox.documentsupport.databinding.PopupWindowToolbarBinding
import com.mivano.databox.library.AppContext
import com.mivano.databox.library.util.getDefaultDisplayMetric
import com.mivano.databox.uikit.widgets.DotFrameLayout
import com.google.android.flexbox.FlexboxLayout
import java.io.Serializable

class ToolbarPopupWindow(val mContext: Context) : PopupWindow(mContext) {

    companion object {
        /**
         * Upper bound on columns: with eight items each still gets one fifth of the width, so no
         * more than five items fit side by side.
         */
        const val DEFAULT_COLUMN_COUNT = 5
    }

    init {
        animationStyle = R.style.ToolbarPopupWindowStyle
    }

    @SuppressLint("InflateParams")
    private val binding = PopupWindowToolbarBinding.inflate(LayoutInflater.from(mContext))

    /**
     * Set in refreshViews and kept so the delayed resize in updateAllItemWidth divides by the same
     * count the items were first sized with.
     */
    private var columnCount = 5

    /**
     * This block must stay below binding: Kotlin runs initializers in declaration order, so moving
     * it up would read binding before it is inflated.
     */
    init {
        contentView = binding.root
        width = DisplayMetrics.getwidthPixels(mContext.getDefaultDisplayMetric())
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        setBackgroundDrawable(null)
    }

    /**
     * Returns this in every case so calls can be chained; a null activity, a null list or a list
     * holding only nulls leaves the popup unshown.
     */
    fun show(activity: Activity?, itemBuilders: List<ItemBuilder?>?): ToolbarPopupWindow {
        if (activity == null || itemBuilders == null) {
            return this
        }

        val itemBuilderNonNull = itemBuilders.filterNotNull()
        if (itemBuilderNonNull.isEmpty()) {
            return this
        }

        // The item views are built in a posted block, so they appear after showAtLocation below
        // has returned rather than before.
        refreshViews(activity, itemBuilderNonNull)

        // Errors thrown by showAtLocation or by the tracking call are logged instead of
        // propagated, and the popup is returned either way.
        try {
            showAtLocation(activity.window.decorView.rootView, Gravity.BOTTOM, 0, 0)
            SpmUtil.trackPageEnter(
                this,
                "Page_file_operate_multiple",
                "smartdrive.b11731746",
            )
        } catch (e: Throwable) {
            Log.e("Toolbar", "error happen when show", e)
        }
        return this
    }

    /**
     * Convenience overload that wraps the varargs in a list and defers to the list version.
     */
    fun show(activity: Activity?, vararg itemBuilders: ItemBuilder): ToolbarPopupWindow {
        return show(activity, itemBuilders.toList())
    }

    /**
     * Page leave is recorded before the window is hidden, pairing with the enter recorded in show.
     */
    override fun dismiss() {
        SpmUtil.trackPageLeave(
            this,
            "Page_file_operate_multiple",
            "smartdrive.b11731746",
        )
        super.dismiss()
    }

    @SuppressLint("InflateParams")
    private fun refreshViews(
        anchor: Context?,
        itemBuilders: List<ItemBuilder?>?
    ) {
        if (anchor == null || itemBuilders == null) {
            return
        }

        val container = binding.llContainer ?: return
        // View.post queues the block until the container is attached and runs it on the UI thread,
        // so the width read inside comes from a real layout pass, though it may not be final yet.
        container.post {

            // 如果 container 已经有子项了 就清空
            container.removeAllViews()
            // Captured before children are added; it sizes every item and is the baseline
            // postCheckWidth compares against later.
            val lastContainerWidth = container.width
            // 列数按照按钮数量计算
            columnCount = itemBuilders.size.coerceIn(1, DEFAULT_COLUMN_COUNT)

            itemBuilders.forEach { item ->
                item ?: return@forEach
                val itemView = LayoutInflater.from(anchor)
                    .inflate(R.layout.item_popup_window_toolbar, container, false)

                bindViewItem(itemView, item)
                // Example: three items in a 1080 px container give columnCount 3 and 360 px each;
                // eight items give columnCount 5 and 216 px each.
                itemView.layoutParams =
                    FlexboxLayout.LayoutParams(
                        lastContainerWidth / columnCount,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                container.addView(itemView)
            }

            // Needed because the width read above can still change, for instance from 0 before the
            // first full layout, which would leave every item at width 0.
            postCheckWidth(container, lastContainerWidth)
        }
    }

    /**
     * 延迟检查 ViewGroup 的测量宽度是否发生变化
     * 如果变化就更新所有 item 的宽度
     */
    private fun postCheckWidth(parentView: ViewGroup, lastContainerWidth: Int) {
        // After 120 ms, items are resized only if the width changed: a first width of 0 that
        // becomes 1080 with four items resizes each to 270 px.
        parentView.postDelayed({
            val currentWidth = parentView.width
            if (lastContainerWidth == currentWidth) {
                return@postDelayed
            }

            updateAllItemWidth(parentView, currentWidth)
        }, 120)
    }

    private fun updateAllItemWidth(parentView: ViewGroup, currentWidth: Int) {
        // Integer division drops the remainder: 1000 px over 3 columns gives 333 px each and
        // leaves 1 px unused.
        val itemWidth = currentWidth / columnCount // 调整子项目的宽度
        for (i in 0 until parentView.childCount) {
            val childView = parentView.getChildAt(i)
            val params = childView.layoutParams
            params.width = itemWidth
            childView.layoutParams = params
        }
    }

    /**
     * Used both for fresh views and by changeItem on existing ones, so every field sets both its
     * visible and gone state. A null or empty tag leaves any earlier tag on the view.
     */
    private fun bindViewItem(view: View, builder: ItemBuilder) {
        builder.mTag?.takeIf { it.isNotEmpty() }?.let { view.tag = it }

        val textIconView = view.findViewById<TextView>(R.id.icon)
        val drawIconView = view.findViewById<ImageView>(R.id.icon_drawable)
        val iconColor = builder.mIconColor
        // A text icon wins over a drawable; if there is no text icon, the drawable resource is
        // used, and if that is null too, both icon views end up hidden.
        if (setIconText(textIconView, builder.mIcon, iconColor)) {
            setIconDrawable(drawIconView, null, null)
        } else {
            setIconDrawable(drawIconView, builder.mIconDrawableRes, iconColor)
        }

        val textView = view.findViewById<TextView>(R.id.text)
        textView.text = builder.mText
        textView.setTextColor(builder.mTextColor)
        if (TextUtils.isEmpty(builder.mText)) {
            textView.visibility = View.GONE
        } else {
            textView.visibility = View.VISIBLE
        }

        val subTextView = view.findViewById<TextView>(R.id.subText)
        subTextView.text = builder.mSubText
        subTextView.setTextColor(builder.mTextColor)
        if (TextUtils.isEmpty(builder.mSubText)) {
            subTextView.visibility = View.GONE
        } else {
            subTextView.visibility = View.VISIBLE
        }
        val dotMarkView = view.findViewById<DotFrameLayout>(R.id.dotMark)
        if (builder.mIsShowDotMark) {
            dotMarkView.setDotShow(true)
        } else {
            dotMarkView.setDotShow(false)
        }
        val payWall = view.findViewById<PayWallRelativeLayout>(R.id.payWallLayout)
        // Only the ONLINE_UNCOMPRESS tag gets a pay-wall business code; an empty code marks every
        // other item.
        val businessCodeOfPayWall = if (builder.mTag == ToolbarFlexBoxType.ONLINE_UNCOMPRESS.type) {
            "cloud.unzip"
        } else {
            ""  // ""表示不需要改业务的权限等
        }
        // The extra padding under the icon is shown only for items that carry a pay-wall business
        // code.
        val iconPaddingBottomView = view.findViewById<View>(R.id.iconPaddingBottom)
        if (businessCodeOfPayWall.isEmpty()) {
            iconPaddingBottomView.visibility = View.GONE
        } else {
            iconPaddingBottomView.visibility = View.VISIBLE
        }
        payWall.setBusinessCode(businessCodeOfPayWall)

        // The item's listener is handed to payWall.onAllowedClick rather than called directly.
        // Afterwards, items that ToolbarActionListHelper reports as new have their dot-mark click
        // saved under their tag.
        view.setOnClickWithTracking {
            payWall.onAllowedClick(builder.mOnClickListener)
            if (ToolbarActionListHelper.isNewFunction(builder.mTag)) {
                UserSettings.saveIsToolbarDotMarkClick(builder.mTag ?: "", true)
            }
        }
    }

    /**
     * Returns whether a drawable is now shown. The color filter is applied only when a color is
     * given, so a null color keeps the drawable's own colors.
     */
    private fun setIconDrawable(imageView: ImageView, iconDrawableRes: Int?, iconColor: Int?): Boolean {
        if (iconDrawableRes != null) {
            imageView.visibility = View.VISIBLE
            imageView.setImageDrawable(
                AppCompatResources.getDrawable(mContext, iconDrawableRes)
            )
            iconColor?.let {
                imageView.setColorFilter(it, PorterDuff.Mode.SRC_IN)
            }
            return true
        } else {
            imageView.visibility = View.GONE
            return false
        }
    }

    /**
     * Returns false and hides the view when the icon text is empty or the view is missing, which
     * lets callers fall back to the drawable.
     */
    private fun setIconText(textIconView: TextView?, icon: String?, iconColor: Int?): Boolean {
        if (TextUtils.isEmpty(icon) || textIconView == null) {
            textIconView?.visibility = View.GONE
            return false
        }
        textIconView.visibility = View.VISIBLE
        textIconView.text = icon
        iconColor?.let {
            textIconView.setTextColor(iconColor)
        }
        return true
    }

    /**
     * Does nothing when no shown item carries the tag, for example before the posted build in
     * refreshViews has run.
     */
    fun changeItem(targetTag: String, builder: ItemBuilder) {
        val itemView = findTargetItemView(targetTag) ?: return
        bindViewItem(itemView, builder)
    }

    /**
     * A linear scan that returns the first child whose tag equals targetTag; with duplicate tags,
     * later items can never be reached here.
     */
    private fun findTargetItemView(targetTag: String): View? {
        val targetChildCount = binding.llContainer.childCount
        if (targetChildCount == 0) {
            return null
        }
        var itemView: View? = null
        for (index in 0 until targetChildCount) {
            val child = binding.llContainer.getChildAt(index)
            val childTag = child.tag
            if (childTag != null && childTag == targetTag) {
                itemView = child
                break
            }
        }
        return itemView
    }

    /**
     * The text icon is hidden only when a drawable was actually set; a null drawableRes hides the
     * drawable and leaves the text icon as it was.
     */
    fun setItemDrawable(targetTag: String, drawableRes: Int?) {
        val itemView = findTargetItemView(targetTag)
        val drawIconView = itemView?.findViewById<ImageView>(R.id.icon_drawable)
        val textIconView = itemView?.findViewById<TextView>(R.id.icon)
        if (drawIconView != null && setIconDrawable(drawIconView, drawableRes, null)) {
            setIconText(textIconView, null, null)
        }
    }

    /**
     * A mutable holder with chainable setters; bindViewItem reads its fields when the popup builds
     * or rebinds an item.
     */
    class ItemBuilder {

        var mIcon: String? = null
        var mIconDrawableRes: Int? = null
        var mIconColor: Int = 0
        var mTag: String? = null
        var mText: String? = null
        var mSubText: String? = null
        var mTextColor: Int = 0
        var mIsShowDotMark: Boolean = false
        var mOnClickListener: View.OnClickListener? = null

        fun setIcon(icon: String?): ItemBuilder {
            mIcon = icon
            return this
        }

        fun setIconDrawable(drawableRes: Int?): ItemBuilder {
            mIconDrawableRes = drawableRes
            return this
        }

        fun setIconColor(iconColor: Int): ItemBuilder {
            mIconColor = iconColor
            return this
        }

        @Deprecated("")
        fun setIconColorRes(@ColorRes iconColor: Int): ItemBuilder {
            // The color is resolved at call time through AppContext, so the builder stores only
            // the final color value.
            mIconColor = ContextCompat.getColor(AppContext.get(), iconColor)
            return this
        }

        fun setText(text: String?): ItemBuilder {
            mText = text
            return this
        }

        fun setSubText(subText: String?): ItemBuilder {
            mSubText = subText
            return this
        }

        fun setTextColor(textColor: Int): ItemBuilder {
            mTextColor = textColor
            return this
        }

        fun setTextColorRes(@ColorRes textColor: Int): ItemBuilder {
            mTextColor = ContextCompat.getColor(AppContext.get(), textColor)
            return this
        }

        fun setTag(tag: String?): ItemBuilder {
            mTag = tag
            return this
        }

        fun setIsShowDotMark(isShowDotMark: Boolean): ItemBuilder {
            mIsShowDotMark = isShowDotMark
            return this
        }

        fun setOnClickListener(onClickListener: View.OnClickListener?): ItemBuilder {
            mOnClickListener = onClickListener
            return this
        }
    }

    /**
     * Holds the same display fields as ItemBuilder but no click listener, and implements
     * Serializable.
     */
    class ItemResBuilder : Serializable {
        var mIcon: String? = null
        var mIconDrawableRes: Int? = null
        var mIconColor: Int = 0
        var mTag: String? = null
        var mText: String? = null
        var mSubText: String? = null
        var mTextColor: Int = 0
        var mIsShowDotMark: Boolean = false
    }
}
