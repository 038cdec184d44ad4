/*
 * Collects optional drawables for single view states and builds a StateListDrawable from them,
 * adding only the states that were set and ending with normal as the fallback entry.
 */
package com.mivano.databox.uikit.drawable

import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable

/**
 * 状态列表生成器 @see [android.graphics.drawable.StateListDrawable]
 */
class SelectorBuilder : DrawableBuilder {
    /**
     * 默认状态
     */
    var normal: Drawable? = null

    /**
     * 按压态
     */
    var pressed: Drawable? = null

    /**
     * 不可用态
     */
    var unable: Drawable? = null

    /**
     * 选中态
     */
    var checked: Drawable? = null

    /**
     * 选择 {@link View#isSelected()}
     */
    var selected: Drawable? = null

    /**
     * 激活状态
     */
    var activated: Drawable? = null

    override fun build(): Drawable {
        val stateListDrawable = StateListDrawable()
        // StateListDrawable uses the first entry whose states match, so this order sets priority:
        // a view that is both pressed and checked shows pressed.
        pressed?.run {
            stateListDrawable.addState(intArrayOf(android.R.attr.state_pressed), this)
        }

        unable?.run {
            // The negated attribute matches whenever the view is not enabled.
            stateListDrawable.addState(intArrayOf(-android.R.attr.state_enabled), this)
        }
        checked?.run {
            stateListDrawable.addState(intArrayOf(android.R.attr.state_checked), this)
        }

        selected?.run {
            stateListDrawable.addState(intArrayOf(android.R.attr.state_selected), this)
        }

        activated?.run {
            stateListDrawable.addState(intArrayOf(android.R.attr.state_activated), this)
        }
        // An empty state set matches any state, so it is added last.
        stateListDrawable.addState(intArrayOf(), normal)
        return stateListDrawable
    }
}
