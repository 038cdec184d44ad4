/*
 * Lays out a row of equal-width tabs, either text or icon-font, inside a FrameLayout, with a
 * drawable indicator drawn under the selected tab. setSelectItemObjectList builds one child view
 * per item and marks the layout dirty. onSizeChanged and onLayout then split the inner width
 * evenly, place each child by its left margin, and center the indicator in the first slot, so
 * translationX alone moves it. Taps and page changes both go through updateSelectState, which
 * flips each item's selected flag and notifies the listener. Without a bound ViewPager2 the
 * indicator animates and text restyles on each selection; once a pager is bound, its scroll
 * callback drives the indicator position and the text size and color continuously.
 */
package com.mivano.databox.uikit.widgets

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2

import com.alibaba.android.dingtalkui.icon.DtIconFontTextView
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.uikit.R

class ViewPageTabView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(
    context, attrs, defStyleAttr) {

    /**
     * Describes one tab. A textSize of 0 means the default unselected size. The selected flag is
     * read once to pick the initial tab and is then rewritten on every selection change.
     */
    class SelectItemObject(
            @JvmField
            var id : String? = null,
            @JvmField
            var itemText: String? = null,
            @JvmField
            var selected: Boolean = false,
            @JvmField
            var textSize: Int = 0,
            @JvmField
            /**是否使用图标**/
            var icon: Boolean = false
        ) {
        /**
         * Set to the child built for this item; restyling code checks the icon flag before casting
         * it to TextView.
         */
        var view: View? = null
    }

    private val textSizeUnselected = 14f

    private val textSizeSelected = 16f

    private val iconSize = 24f

    private val elevationDp = 3f

    private val textColorUnSelected: Int = ContextCompat.getColor(context, R.color.ui_context_secondary)

    private val textColorSelected: Int = ContextCompat.getColor(context, R.color.ui_context_primary)

    private var mIndicator: ImageView? = null

    /**
     * Width of one tab slot in pixels; it stays 0 until measured, and indicator moves are skipped
     * while it is 0.
     */
    private var mItemWidth : Int = 0

    /**
     * Forces onLayout to reposition the children after the item list changes, even when the bounds
     * stay the same.
     */
    private var mItemLayoutDirty = false

    /**
     * Index of the current tab, or null when none is selected; onLayout treats null as 0 when
     * placing the indicator.
     */
    private var mSelectIndex: Int? = null

    private val mSelectItemObjectList : ArrayList<SelectItemObject> = arrayListOf()

    private var mOnSelectChangeListener : ((SelectItemObject, Int) -> Unit)? = null

    private var mOnSelectChangeForViewPageListener : ((Int) -> Unit)? = null

    /**
     * Set once bindViewPager runs. From then on, selection no longer animates the indicator or
     * restyles text, leaving both to the page scroll callback.
     */
    private var hasViewPage = false

    fun setSelectItemObjectList(selectItemObjectList: List<SelectItemObject>){
        mSelectItemObjectList.clear()
        mSelectIndex = null
        // Old children and the indicator are dropped before rebuilding, so initIndicator below
        // adds a fresh one.
        removeAllViews()
        mIndicator = null
        mItemLayoutDirty = true
        // With an empty list the view stays empty and no indicator is created.
        if (selectItemObjectList.isEmpty()) return
        var index = 0
        for(item in selectItemObjectList){
            mSelectItemObjectList.add(item)
            val itemView = if(item.icon){
                buildIcon(index,item.itemText)
            }else{
                buildItem(index,item)
            }
            itemView.tag = index
            // Copied to a val so each click lambda captures its own index rather than the loop's
            // mutable counter.
            val itemIndex = index
            itemView.setOnClickWithTracking {
                updateSelectState(itemIndex)
            }
            item.view = itemView
            addView(itemView)

            // Only the first item whose selected flag is true becomes the current tab. Its flag is
            // already true, so selectedItem fires no listener here.
            if((mSelectIndex == null && item.selected) || (mSelectIndex != null && mSelectIndex== index)){
                mSelectIndex = index
                selectedItem(true ,item,index)
                setIndicatorTranslation(index,0f)
            }
            index ++
        }
        initIndicator()
    }

    fun setOnSelectChangeListener(onSelectChangeListener: (SelectItemObject, Int) -> Unit){
        this.mOnSelectChangeListener = onSelectChangeListener
    }

    fun bindViewPager(viewPager: ViewPager2){
        hasViewPage = true
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback(){

            // The tabs on either side of the current scroll, or -1 before the first scroll event.
            var positionLeft = -1
            var positionRight = -1

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                //主要是 内部布局 的移动，进行动画切换
                setIndicatorTranslation(position,positionOffset)

                // When the scroll settles at offset 0, the tracked neighbour that is not the
                // resting page is remembered so it can be reset to the unselected style.
                var removePosition = -1
                if(positionOffset == 0f) {
                    if (position == positionLeft) {
                        removePosition = positionRight
                    } else {
                        removePosition = positionLeft
                    }
                }

                // Moving right past the previous left page leaves that page outside the current
                // pair, so its text is reset.
                if(positionLeft < position && positionLeft != -1 && positionOffset != 0f){
                    getTextViewOfItem(positionLeft)?.run {
                        selectedText(false,this)
                    }
                }
                positionLeft = position

                // The right-hand tab is the next page while scrolling, and the same page once the
                // scroll has settled.
                var nextPosition = position
                if(positionOffset != 0f) {
                    nextPosition++
                }
                if(positionRight > nextPosition && positionOffset != 0f){
                    getTextViewOfItem(positionRight)?.run {
                        selectedText(false,this)
                    }
                }
                positionRight = nextPosition

                // Equal sides mean the pager is at rest, and that tab takes the full selected
                // style. Otherwise both tabs blend: position 0 at offset 0.3 gives tab 0 a size of
                // 16 - 2*0.3 = 15.4 and tab 1 a size of 16 - 2*0.7 = 14.6.
                if(positionLeft == nextPosition){
                    getTextViewOfItem(positionLeft)?.run {
                        selectedText(true,this)
                    }
                    if (removePosition != -1 && removePosition != positionLeft){
                        getTextViewOfItem(removePosition)?.run {
                            selectedText(false,this)
                        }
                    }
                }else{
                    getTextViewOfItem(positionLeft)?.run {
                        setTextViewByDegree(this,positionOffset)
                    }
                    getTextViewOfItem(positionRight)?.run {
                        setTextViewByDegree(this,1 - positionOffset)
                    }
                }
            }

            // Returns null for out-of-range positions and icon items, so callers only restyle text
            // tabs.
            private fun getTextViewOfItem(position: Int): TextView? {
                val itemObject = mSelectItemObjectList.getOrNull(position)
                return if(itemObject!=null && !itemObject.icon){
                    itemObject.view as? TextView
                }else null
            }

            // Degree 0 yields the selected size and color and degree 1 the unselected ones, with a
            // linear blend between them.
            private fun setTextViewByDegree(textView: TextView , degree : Float){
                textView.textSize = textSizeSelected - (textSizeSelected - textSizeUnselected) * degree
                textView.setTextColor(changeColor(textColorSelected, textColorUnSelected,degree))
            }

            override fun onPageSelected(position: Int) {
                updateSelectState(position)
            }

            // Interpolates each of the four bytes of the packed color independently from origin to
            // dest; at degree 0.5, byte values 0x20 and 0x80 give 0x50.
            fun changeColor(origin : Int , dest: Int, degree: Float): Int{
                val originR = (origin shr 24) and 0xFF
                val originG = (origin shr 16) and 0xFF
                val originB = (origin shr 8) and 0xFF
                val originA = origin and 0xFF

                val destR = (dest shr 24) and 0xFF
                val destG = (dest shr 16) and 0xFF
                val destB = (dest shr 8) and 0xFF
                val destA = dest and 0xFF

                val r = (originR + (destR - originR) * degree).toInt()
                val g = (originG + (destG - originG) * degree).toInt()
                val b = (originB + (destB - originB) * degree).toInt()
                val a = (originA + (destA - originA) * degree).toInt()

                return (r shl 24) or (g shl 16) or (b shl 8) or a
            }


        })
        // Tab selections are forwarded to the pager as its current item, whether they came from a
        // click or from onPageSelected.
        mOnSelectChangeForViewPageListener = { it ->
            viewPager.currentItem = it
        }
    }

    /**图标美化**/
    private fun buildIcon(index: Int,text: String?): DtIconFontTextView{
        val itemView = DtIconFontTextView(context)
        itemView.textSize = iconSize
        itemView.gravity = Gravity.CENTER
        itemView.setTextColor(textColorUnSelected)
        itemView.text = text
        itemView.tag = index
        itemView.elevation = dp2px(context, elevationDp).toFloat()
        return itemView
    }

    private fun buildItem(index: Int, itemObject: SelectItemObject): TextView {
        val itemView = TextView(context)
        // A textSize of 0 falls back to the 14sp unselected size.
        itemView.textSize = if (itemObject.textSize == 0) textSizeUnselected else itemObject.textSize.toFloat()
        itemView.gravity = Gravity.CENTER
        itemView.setTextColor(textColorUnSelected)
        itemView.setBackgroundColor(Color.TRANSPARENT)
        itemView.text = itemObject.itemText
        itemView.tag = index
        itemView.elevation = dp2px(context, elevationDp).toFloat()
        return itemView
    }

    /**
     * Selects the item at selectedIndex and deselects every other item. An index outside the list
     * leaves all items unselected and mSelectIndex unchanged.
     */
    fun updateSelectState(selectedIndex: Int){
        for ((index,item) in mSelectItemObjectList.withIndex()){
            if(index == selectedIndex){
                setIndicatorPosition(index)
                mSelectIndex = index
                mOnSelectChangeForViewPageListener?.invoke(selectedIndex)
                selectedItem(true ,item,index)
            } else {
                selectedItem(false, item, index)
            }
        }
    }

    private fun setIndicatorPosition(index: Int){
        //如果 外部动画 有viewPage，内部就不使用动画
        if(hasViewPage) return
        if(mItemWidth == 0) return
        val indicator = mIndicator ?: return
        val startPosition = indicator.translationX
        // The target is the slot's left edge. With 100px slots, tab 2 animates to 200px over 300
        // ms from wherever the indicator currently is.
        val endPosition = index * mItemWidth
        val animator = ObjectAnimator.ofFloat(
            indicator,
            View.TRANSLATION_X,
            startPosition,
            endPosition.toFloat()
        )
        animator.duration = 300
        animator.start()
    }

    private fun selectedItem(isSelected: Boolean ,selectItemObject: SelectItemObject, index: Int){
        // The listener fires only when the flag actually flips, so reselecting the current tab
        // stays silent.
        val callback = selectItemObject.selected != isSelected
        selectItemObject.selected = isSelected
        if(callback) mOnSelectChangeListener?.invoke(selectItemObject,index)
        // With a pager bound, text styling is left to onPageScrolled.
        if(hasViewPage) return
        if(selectItemObject.icon) return
        (selectItemObject.view as? TextView)?.run { selectedText(isSelected ,this) }
    }

    private fun selectedText(isSelected: Boolean , textView: TextView){
        if(isSelected){
            textView.textSize = textSizeSelected
            textView.setTextColor(textColorSelected)
        }else{
            textView.textSize = textSizeUnselected
            textView.setTextColor(textColorUnSelected)
        }
    }

    private fun setIndicatorTranslation(position: Int,positionOffset : Float){
        mIndicator?.run {
            if(mItemWidth > 0){
                // The offset lets the indicator follow a partial scroll: with 100px slots,
                // position 1 at offset 0.5 sits at 150px.
                this.translationX = (position.toFloat() + positionOffset) * mItemWidth
            }
        }
    }

    private fun initIndicator() {
        // Keeps a single indicator. It is added after the tabs, so it draws above them.
        if(mIndicator != null) return
        ImageView(context).apply {
            setImageResource(R.drawable.ic_tab_indicator)
            elevation = dp2px(context, elevationDp).toFloat()
            addView(this, android.widget.FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                bottomMargin = dp2px(context, 2f)
                gravity = Gravity.BOTTOM
            })
            mIndicator = this
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if(!mSelectItemObjectList.isNullOrEmpty()) {
            // Integer division of the inner width: 301px wide with no padding and 3 tabs gives
            // 100px slots, leaving one pixel unused.
            mItemWidth = (width - paddingLeft - paddingRight)/mSelectItemObjectList.size
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // Margins are only recomputed when this view's bounds or its item list changed.
        if(!changed && !mItemLayoutDirty) return
        // Cleared up front so later passes skip this work unless the bounds change again.
        mItemLayoutDirty = false
        if(mSelectItemObjectList.isNotEmpty()) {
            mItemWidth = (width - paddingLeft - paddingRight)/mSelectItemObjectList.size
        }
        var index = 0
        mSelectItemObjectList.forEach {
            var layoutParams = it.view?.layoutParams as? FrameLayout.LayoutParams
            layoutParams?.run {
                width = mItemWidth
                val width = width
                gravity = Gravity.CENTER_VERTICAL
                // Children are placed side by side by left margin; with 100px slots their left
                // edges are 0, 100 and 200.
                leftMargin = index * width
                it.view?.requestLayout()
            }
            index++
        }

        (mIndicator?.layoutParams as? FrameLayout.LayoutParams)?.run {
            // Centers the indicator within the first slot; translationX then shifts it by whole
            // slots.
            leftMargin = (mItemWidth - mIndicator!!.drawable.intrinsicWidth)/2
            mIndicator?.requestLayout()
        }

        // Re-applies the indicator offset for the current tab, since the slot width may have
        // changed.
        setIndicatorTranslation(mSelectIndex ?: 0,0f)
    }


}
