/*
 * Builds a row of styled RadioButtons inside a RadioGroup from a list of tab labels and selects
 * them by position. Each button's id is set to its list index, so selectRadioButton and the filter
 * click callback both depend on the id being the index. addRatioButton reports check changes and
 * bolds the checked label. addFilterRatioButton instead draws every label bold with a trailing
 * chevron and reports only clicks. The two group-first functions forward to the extensions so
 * callers can use them without an extension receiver.
 */
package com.mivano.databox.uikit.widgets

import android.graphics.Typeface
import android.widget.RadioButton
import android.widget.RadioGroup

import androidx.core.content.ContextCompat

import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.uikit.R

object RadioGroupViewHelper {

    /**
     * 选中tab
     */
    fun RadioGroup.selectRadioButton(selectIndex: Int) {
        // Works only for buttons whose id equals their index, as created here; an index with no
        // matching view does nothing.
        findViewById<RadioButton>(selectIndex)?.isChecked = true
    }

    /**
     * 添加 RadioButton
     * @param tabs  tab 名称列表
     * @param selectIndex  默认选中的 tab
     */
    fun RadioGroup.addRatioButton(tabs: List<String>, selectIndex: Int = 0, checkedChangeListener: (RadioButton, Boolean, Int) -> Unit) {
        // Sizes are converted from dp to px. The first and last buttons get the 16dp edge margin
        // on their outer side and 4dp on the inner side, so neighbouring buttons sit 8dp apart.
        val paddingHorizontal = context.dp2px(12f)
        val paddingVertical = context.dp2px(6f)
        val marginInner = context.dp2px(4f)
        val marginVertical = context.dp2px(8f)
        val marginEdge = context.dp2px(16f)

        for (i in tabs.indices) {
            val radioButton = RadioButton(context)
            radioButton.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical)
            radioButton.setBackgroundResource(R.drawable.selector_bg_document_check_box)
            radioButton.setButtonDrawable(android.R.color.transparent)
            radioButton.setTextColor(ContextCompat.getColorStateList(context, R.color.selector_document_tab_type_text))
            radioButton.textSize = 12f
            radioButton.text = tabs[i]
            // The index doubles as the view id, which is what selectRadioButton looks up.
            radioButton.id = i
            // The caller's callback runs before the typeface changes. The button being checked
            // turns bold and the one being unchecked goes back to normal.
            radioButton.setOnCheckedChangeListener { buttonView, isChecked ->
                checkedChangeListener.invoke(radioButton, isChecked, i)
                run {
                    if (isChecked) {
                        radioButton.setTypeface(null, Typeface.BOLD)
                    } else {
                        radioButton.setTypeface(null, Typeface.NORMAL)
                    }
                }
            }
            // The listener is already attached, so checking the default here fires
            // checkedChangeListener once during this call. A selectIndex outside the list leaves
            // all the new buttons unchecked.
            if (i == selectIndex) {
                radioButton.isChecked = true
            }
            val layoutParams = RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT)
            // With a single tab the first branch wins, so that button gets 16dp on the left but
            // only 4dp on the right.
            if (i == 0) {
                layoutParams.setMargins(marginEdge, marginVertical, marginInner, marginVertical)
            } else if (i == tabs.size - 1) {
                layoutParams.setMargins(marginInner, marginVertical, marginEdge, marginVertical)
            } else {
                layoutParams.setMargins(marginInner, marginVertical, marginInner, marginVertical)
            }
            addView(radioButton, layoutParams)
        }

    }

    /** selectRadioButton in the call form its callers use: the group passed first. */
    @JvmName("selectRadioButtonOf")
    fun selectRadioButton(radioGroup: RadioGroup, selectIndex: Int) = radioGroup.selectRadioButton(selectIndex)

    /** addRatioButton in the call form most callers use: the group passed first. */
    @JvmName("addRatioButtonTo")
    fun addRatioButton(radioGroup: RadioGroup, tabs: List<String>, selectIndex: Int = 0, onCheckedChanged: (RadioButton, Boolean, Int) -> Unit) =
        radioGroup.addRatioButton(tabs, selectIndex, onCheckedChanged)

    /**
     * 添加 tab RadioButton
     * @param tabs  tab 名称列表
     */
    fun RadioGroup.addFilterRatioButton(tabs: List<String>, clickListener: (Int) -> Unit) {
        val paddingLeft = context.dp2px(12f)
        val paddingRight = context.dp2px(6f)
        val paddingVertical = context.dp2px(6f)
        val marginInner = context.dp2px(4f)
        // Zero vertical margin, so filter buttons sit flush with the group's top and bottom edges.
        val marginVertical = context.dp2px(0f)
        val marginEdge = context.dp2px(16f)

        for (i in tabs.indices) {
            val radioButton = RadioButton(context)
            radioButton.setPadding(paddingLeft, paddingVertical, paddingRight, paddingVertical)
            radioButton.setBackgroundResource(R.drawable.bg_radius_100_divider_tertiary)
            radioButton.setButtonDrawable(android.R.color.transparent)
            radioButton.setTextColor(ContextCompat.getColorStateList(context, R.color.ui_context_secondary))
            radioButton.setTypeface(null, Typeface.BOLD)
            radioButton.textSize = 12f
            radioButton.text = tabs[i]
            // mutate gives this button its own drawable state, so the tint does not spread to
            // other users of the same resource.
            val drawable = resources.getDrawable(R.drawable.ic_chevron_right_s, null).mutate()
            drawable.setTint(ContextCompat.getColor(context, R.color.ui_context_tertiary))
            val px = context.dp2px(16f)
            // setCompoundDrawables uses the drawable's current bounds, so the bounds are set to a
            // 16dp square first.
            drawable.setBounds(0, 0, px, px)
            radioButton.setCompoundDrawables(null, null, drawable, null)
            radioButton.id = i
            // The id is the index set above, so the callback receives the tapped tab's position.
            // No checked-state listener is attached to these buttons.
            radioButton.setOnClickWithTracking { view -> clickListener.invoke(view.id) }
            val layoutParams = RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT)
            if (i == 0) {
                layoutParams.setMargins(marginEdge, marginVertical, marginInner, marginVertical)
            } else if (i == tabs.size - 1) {
                layoutParams.setMargins(marginInner, marginVertical, marginEdge, marginVertical)
            } else {
                layoutParams.setMargins(marginInner, marginVertical, marginInner, marginVertical)
            }
            addView(radioButton, layoutParams)
        }
    }
}
