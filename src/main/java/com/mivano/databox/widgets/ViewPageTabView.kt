/*
 * A tab strip built on a FrameLayout that places one text or icon tab per item side by side in
 * equal-width slots, using left margins, and slides a bottom indicator image between them with
 * translationX. setSelectItemObjectList rebuilds the children and marks the layout dirty, so the
 * next onLayout sizes the slots and indicator. A tab click runs selectItem, which updates each
 * item's selected flag, restyles the tab, animates the indicator and forwards the index to
 * onPageSelectListener. After bindViewPager, the ViewPager2 scroll callback moves the indicator
 * and blends the text styles instead, and a tab click sets the pager's current item.
 */
package com.mivano.databox.widgets

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.dingtalkui.icon.DtIconFontTextView
import com.mivano.databox.R
import unnamed.DensityUtil
import com.alibaba.android.dingtalkui.utils.ContextUtils

class ViewPageTabView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    //固定的大小
    private val normalTextSize = 14f
    private val selectedTextSize = 16f
    private val iconTextSize = 24f

    //tab阴影与颜色
    private val tabElevation = 3f
    private val normalColor = ContextUtils.getColor(R.color.ui_context_secondary)
    private val selectedColor = ContextUtils.getColor(R.color.ui_context_primary)

    /**
     * Same order as the child tab views, so an index here is both the tab tag and the pager
     * position.
     */
    private var items = arrayListOf<TabItem>()

    //页面点击切换
    private var indicatorWidth = 0 //(baseWidth - paddingLeft - paddingRight) / tabNum
    private var indicatorView: ImageView? = null
    /**
     * Set by setSelectItemObjectList so that onLayout repositions the new tabs even when the
     * bounds did not change.
     */
    private var tabLayoutDirty = false

    private var selectedPosition: Int? = null
    private var onSelectChangeListener: ((TabItem, Int) -> Unit)? = null
    private var onPageSelectListener: ((Int) -> Unit)? = null
    /**
     * Once true, scroll callbacks own the text styles and indicator position, so
     * updateItemSelection and setIndicatorPosition skip their own updates.
     */
    private var viewPagerBound = false

    /**
     * tab数据实体类
     */
    class TabItem {
        @JvmField
        var text: String? = null // 文本内容
        @JvmField
        var subtitle: String? = null // 副标题
        @JvmField
        var isIcon: Boolean = false // 是否是图标tab
        @JvmField
        var textSize: Int = 0
        @JvmField
        var selected: Boolean = false
        /**
         * Filled in by setSelectItemObjectList with the tab view created for this item.
         */
        var view: View? = null
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Tabs and indicator are only repositioned when the bounds or the tab list changed.
        if (!changed && !tabLayoutDirty) return
        tabLayoutDirty = false
        if (items.isNotEmpty()) {
            // For example, width 1080 with no padding and 4 items gives 270; slots then start at
            // 0, 270, 540 and 810.
            indicatorWidth = (width - paddingLeft - paddingRight) / items.size
        }

        // 重新布局上面的点击按钮组
        items.forEachIndexed { index, item ->
            (item.view?.layoutParams as? FrameLayout.LayoutParams)?.apply {
                width = indicatorWidth
                gravity = Gravity.CENTER_VERTICAL
                leftMargin = indicatorWidth * index
                item.view?.requestLayout()
            }
        }

        // 底部指示条的控件
        (indicatorView?.layoutParams as? FrameLayout.LayoutParams)?.apply {
            // Centers the indicator inside the first slot; later slots are reached only through
            // translationX. For example, a 270px slot and a 60px drawable give a 105px margin.
            val vectorDrawableWidth = indicatorView!!.drawable.intrinsicWidth
            leftMargin = (indicatorWidth - vectorDrawableWidth) / 2
            indicatorView?.requestLayout()
        }

        // 显示底部指示条
        updateIndicatorOffset(selectedPosition ?: 0, 0f)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (items.isEmpty()) return
        indicatorWidth = (width - paddingLeft - paddingRight) / items.size
    }

    fun setOnSelectChangeListener(onSelectChangeListener: (TabItem, Int) -> Unit) {
        this.onSelectChangeListener = onSelectChangeListener
    }

    /**
     * 将selectItemObjectList中的数据加入数组列表items，并创建对应的tab
     */
    fun setSelectItemObjectList(selectItemObjectList: List<TabItem>) {
        items.clear()
        selectedPosition = null
        removeAllViews()
        indicatorView = null
        tabLayoutDirty = true
        // The old tabs and indicator are already gone, so an empty list leaves an empty strip with
        // no indicator.
        if (selectItemObjectList.isEmpty()) return

        // 添加按钮组到父布局FrameLayout中，并被items数组添加按钮组
        selectItemObjectList.forEachIndexed { index, item ->
            items.add(item)
            val view = if (item.isIcon) {  // 返回一个is设置成icon的按钮
                createIconTab(index, item.text)
            } else { //返回一个设置了样式的TextView
                createTextTab(index, item)
            }
            view.tag = index //设置是第几个
            view.setOnClickListener { selectItem(index) }
            item.view = view
            addView(view)
            // 勾选默认的item项
            if (selectedPosition == null && item.selected || selectedPosition != null && selectedPosition == index) {
                selectedPosition = index
                updateItemSelection(true, item, index)
                // indicatorView is null at this point, so this does nothing; the dirty-flag
                // onLayout pass places the indicator later.
                updateIndicatorOffset(index, 0f)
            }
        }

        // 底部指示条
        addIndicatorView()
    }

    /**
     * 返回一个icon(包含textview)
     */
    private fun createIconTab(index: Int, text: String?): DtIconFontTextView {
        return DtIconFontTextView(context).apply { // Kotlin语法，调用DtIconFontTextView(构造函数)
            textSize = iconTextSize //24f
            gravity = Gravity.CENTER
            setTextColor(normalColor)
            this.text = text //覆写text
            tag = index //设置是第几个
            // Converts 3dp to pixels for the elevation, which is only set on API 21 and above.
            val dp = DensityUtil.dp2px(context, tabElevation)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                elevation = dp.toFloat()
            }
        }
    }

    /**
     * 返回一个TextView(设置了样式的)
     */
    private fun createTextTab(index: Int, itemObject: TabItem): TextView {
        return TextView(context).apply {

            // A textSize of 0 on the item means the default 14sp.
            textSize =
                if (itemObject.textSize == 0) normalTextSize //14f
                else itemObject.textSize.toFloat()

            gravity = Gravity.CENTER
            setTextColor(normalColor)
            setBackgroundColor(Color.TRANSPARENT)

            text = itemObject.text
            tag = index //设置是第几个
            val dp = DensityUtil.dp2px(context, tabElevation)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                elevation = dp.toFloat()
            }
        }
    }

    /**
     * 装载一个imageView，作为按钮们的底部指示条
     */
    private fun addIndicatorView() {
        // Keeps a single indicator; setSelectItemObjectList clears the field first so that a
        // rebuild adds a fresh one.
        if (indicatorView != null) return

        val imageView = ImageView(context).apply {
            setImageResource(R.drawable.ic_tab_indicator)
            val dp = DensityUtil.dp2px(context, tabElevation)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                elevation = dp.toFloat()
            }
        }

        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            // The indicator sits 2dp above the bottom edge of the strip.
            val dp = DensityUtil.dp2px(context, 2f)
            bottomMargin = dp
            gravity = Gravity.BOTTOM
        }
        addView(imageView, layoutParams)
        indicatorView = imageView
    }

    private fun updateItemSelection(selected: Boolean, selectItemObject: TabItem, index: Int) {
        // The listener fires only when the flag actually flips, so deselect calls on tabs that
        // were not selected stay silent.
        val selectedChanged = selectItemObject.selected != selected
        selectItemObject.selected = selected
        if (selectedChanged) {
            onSelectChangeListener?.invoke(selectItemObject, index)
        }
        // When a pager is bound, the scroll callback applies the text styles, so only the flag and
        // the listener are updated here.
        if (viewPagerBound) return
        // 一般模式
        if (!selectItemObject.isIcon) {
            (selectItemObject.view as? TextView)?.let { applyTabTextStyle(selected, it) }
        }
    }

    private fun applyTabTextStyle(selected: Boolean, textView: TextView) {
        if (selected) { //设计图选中样式
            textView.textSize = selectedTextSize //16f
            textView.setTextColor(selectedColor)
        } else {
            textView.textSize = normalTextSize
            textView.setTextColor(normalColor)
        }
    }

    private fun updateIndicatorOffset(position: Int, positionOffset: Float) {
        indicatorView?.apply {
            // Before the first layout the slot width is 0, so the indicator stays where it is.
            if (indicatorWidth <= 0) return
            // For example, a 270px slot at position 1 with offset 0.5 gives 405px, halfway between
            // tabs 1 and 2.
            val translationX = indicatorWidth * (position + positionOffset)
            setTranslationX(translationX)
        }
    }

    /**
     * Visits every item so that exactly one ends up selected: the clicked index is selected and
     * all the others are deselected.
     */
    private fun selectItem(selectedIndex: Int) {
        items.forEachIndexed { index, item ->
            // 更新指示条位置
            if (index == selectedIndex) {
                setIndicatorPosition(index)
                selectedPosition = index
                // When bound, this sets viewPager.currentItem, and the page change callback then
                // drives the indicator and styles.
                onPageSelectListener?.invoke(selectedIndex)
                updateItemSelection(true, item, index)
            } else {
                updateItemSelection(false, item, index)
            }
        }
    }

    private fun setIndicatorPosition(index: Int) {
        if (viewPagerBound) return
        if (indicatorWidth == 0) return
        indicatorView?.let {
            val startX = it.translationX
            // Animates over 300ms from the current translation to the slot start, for example 540
            // for index 2 with 270px slots.
            val x = indicatorWidth * index
            val endX = x.toFloat()
            val animator = ObjectAnimator.ofFloat(it, View.TRANSLATION_X, startX, endX)
            animator.duration = 300
            animator.start()
        }
    }


    fun bindViewPager(viewPager: ViewPager2) {
        viewPagerBound = true
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // The page to the left and to the right of the last scroll event, or the same page
            // when it was settled; -1 before the first event.
            var currentPosition = -1
            var nextPosition = -1

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int,
            ) {
                updateIndicatorOffset(position, positionOffset)

                var candidateSelectPosition = -1
                // At offset 0 the page has settled, and the previous neighbour, if it differs from
                // position, is remembered so it can be reset to the normal style below.
                if (positionOffset == 0f) {
                    candidateSelectPosition = currentPosition
                    if (position == candidateSelectPosition) {
                        candidateSelectPosition = nextPosition
                    }
                }

                // 根据滑动的偏移量不断的设置滑动的两个页面的字体的颜色和大小
                if (currentPosition < position && currentPosition != -1 && positionOffset != 0f) {
                    findTextViewAt(currentPosition)?.let { applyTabTextStyle(false, it) }
                }

                currentPosition = position

                var position = position
                if (positionOffset != 0f) {
                    // While the pager is between pages, the right neighbour is position + 1; when
                    // it is settled, both refer to the same page.
                    position += 1
                }
                if (nextPosition > position && positionOffset != 0f) {
                    findTextViewAt(nextPosition)?.let {  applyTabTextStyle(false, it) }
                }
                nextPosition = position

                // Settled: the page gets the full selected style. Otherwise the left page fades
                // out by the offset and the right page fades in by 1 - offset.
                if (currentPosition == position) {
                    findTextViewAt(currentPosition)?.let { applyTabTextStyle(true, it) }
                    if (candidateSelectPosition != -1 && candidateSelectPosition != currentPosition) {
                        findTextViewAt(candidateSelectPosition)?.let { applyTabTextStyle(false, it) }
                    }
                } else {
                    findTextViewAt(currentPosition)?.let { updateTabTextStyle(it, positionOffset) }
                    findTextViewAt(nextPosition)?.let { updateTabTextStyle(it, 1 - positionOffset) }
                }
            }

            override fun onPageSelected(position: Int) {
                selectItem(position)
            }
        })

        // 监听tab点击事件，通过mCurrentItem控制viewPager
        onPageSelectListener = { viewPager.currentItem = it }
    }

    private fun findTextViewAt(position: Int): TextView? {
        val item = items.getOrNull(position)
        // Icon tabs, and positions outside items such as -1, give null, so they get no text
        // styling.
        return if (item?.isIcon == true){
            null
        } else {
            (item?.view as? TextView)
        }
    }

    private fun updateTabTextStyle(textView: TextView, positionOffset:Float) {
        // Offset 0 gives 16sp in the selected color and 1 gives 14sp in the normal color; 0.25
        // gives 16 - 2 * 0.25 = 15.5sp.
        val textSize = selectedTextSize - (selectedTextSize - normalTextSize) * positionOffset
        textView.textSize = textSize
        textView.setTextColor(blendColor(selectedColor, normalColor, positionOffset))
    }

    /**
     * 颜色混合
     */
    private fun blendColor(from:Int, to:Int, ratio:Float):Int {
        // Interpolates each ARGB channel linearly; toInt truncates the fractional parts.
        val r = Color.red(from) + (Color.red(to) - Color.red(from)) * ratio
        val g = Color.green(from) + (Color.green(to) - Color.green(from)) * ratio
        val b = Color.blue(from) + (Color.blue(to) - Color.blue(from)) * ratio
        val a = Color.alpha(from) + (Color.alpha(to) - Color.alpha(from)) * ratio
        return Color.argb(a.toInt(),r.toInt(),g.toInt(),b.toInt())
    }
}
