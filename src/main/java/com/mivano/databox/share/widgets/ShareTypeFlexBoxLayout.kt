/*
 * Lays out type items as a grid by wrapping fixed-width children in a FlexboxLayout, with
 * columnCount items per row. bindTypeList rebuilds every child after layout so the width is known.
 * Each child gets a width of the container width divided by columnCount and a height from a dimen.
 * It checks the width again 120 ms later and resizes every child if the width has changed. Tapping
 * an item passes its TypeUI to the listener, and the enabled state is pushed down to every child.
 */
package com.mivano.databox.share.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.databox.share.R
import com.mivano.databox.share.TypeUI
import com.mivano.databox.share.databinding.LayoutShareTypeItemBinding
import com.mivano.databox.share.launch.ShareLaunchViewHelper
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout

/**
 * 描述：默认采用 5 列布局
 */
class ShareTypeFlexBoxLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FlexboxLayout(context, attrs, defStyle) {

    companion object {
        const val DEFAULT_COLUMN_COUNT = 5

        /**
         * 类型布局的高度
         */
        fun getLineHeight(context: Context): Int {
            return context.resources.getDimensionPixelOffset(R.dimen.share_type_item_height)
        }
    }

    /**
     * 列展示数量
     */
    var columnCount: Int = DEFAULT_COLUMN_COUNT
        private set

    private var mListener: OnClickTypeListener?=null

    init {
        alignItems = AlignItems.FLEX_START
        flexWrap = FlexWrap.WRAP
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ShareTypeFlexBoxLayout)
        try {
            if (typedArray.hasValue(R.styleable.ShareTypeFlexBoxLayout_column_count)) {
                val newColumnCount = typedArray.getInteger(R.styleable.ShareTypeFlexBoxLayout_column_count, 5)
                // Zero or negative values keep the default of 5, which also keeps the later
                // divisions by columnCount from dividing by zero.
                if (newColumnCount>0) {
                    columnCount = newColumnCount
                }
            }
        }finally {
            typedArray.recycle()
        }
    }

    fun setOnClickTypeListener(onClickTypeListener: OnClickTypeListener) {
        this.mListener = onClickTypeListener
    }

    /**
     * 绑定
     * @param types - 暂时不支持更新单独类型的 UI 数据，直接全量 更新
     */
    fun bindTypeList(types: List<TypeUI>) {
        // Posting defers the work until after layout, so width holds a measured value rather than
        // 0 on a first call.
        post {
            val lastContainerWidth = width
            // Integer division drops the remainder, so a width of 1083 with 5 columns gives 216
            // per item and leaves 3 px unused.
            val itemWidth = lastContainerWidth/columnCount
            removeAllViews()
            val inflater = LayoutInflater.from(context)
            types.forEach { ui->
                val binding = LayoutShareTypeItemBinding.inflate(inflater, this, false)
                binding.icon.setImageResource(ui.iconRes)
                binding.icon.setBackgroundResource(ui.backgroundRes)
                binding.name.setText(ui.nameRes)
                binding.root.setOnClickWithTracking {
                    mListener?.onClickType(ui)
                }
                addView(binding.root, LayoutParams(itemWidth, getLineHeight(context)))
            }
            // If the width changes after this pass, for example from 0, the delayed check resizes
            // the items that were just added.
            postCheckWidth(lastContainerWidth)
            // The children were just created, so the view's current enabled flag is applied to
            // them again.
            updateEnable(isEnabled)
        }
    }

    /**
     * 展示区域宽高发生变化
     */
    private fun postCheckWidth(lastContainerWidth: Int) {
        postDelayed({
            val newContainerWidth = width
            // An unchanged width means the sizes set in bindTypeList still hold.
            if (lastContainerWidth==newContainerWidth) {
                return@postDelayed
            }
            // 更新控件的宽度
            updateAllItemWidth(newContainerWidth)
        }, 120L)
    }

    /**
     * 更新所有子视图的宽度
     */
    private fun updateAllItemWidth(containerWidth: Int) {
        val itemWidth = containerWidth/columnCount
        val childCount = childCount
        for (index in 0 until childCount) {
            val child = getChildAt(index)
            val layoutParams = child.layoutParams
            layoutParams.width = itemWidth
            // Assigning layoutParams again requests a new layout, so the new width takes effect.
            child.layoutParams = layoutParams
        }
    }

    fun updateEnable(enable: Boolean) {
        // Stores the flag on this view first, so a later bindTypeList applies the same value to
        // the rebuilt children.
        isEnabled = enable
        val childCount = childCount
        for (index in 0 until childCount) {
            val child = getChildAt(index)
            ShareLaunchViewHelper.updateEnable(child, enable)
        }
    }

    fun interface OnClickTypeListener {
        fun onClickType(typeUI: TypeUI)
    }

}
