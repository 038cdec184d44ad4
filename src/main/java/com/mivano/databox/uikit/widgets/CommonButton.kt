/*
 * Shows a button whose corner radius, colours and border come from XML attributes, with hard-coded
 * defaults used when an attribute is absent. The init block reads those attributes into the public
 * fields. It then builds a three-state text ColorStateList and sets the background from the
 * overridden getBackground. Both the text colours and the background use the same order: disabled,
 * pressed, then default. Fields changed after construction do not alter the already applied text
 * colours or background.
 */
package com.mivano.databox.uikit.widgets

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.Gravity

import androidx.appcompat.widget.AppCompatButton

import com.mivano.databox.uikit.R

class CommonButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatButton(
    context, attrs, defStyleAttr
) {

    /**
     * Pixel value, since getDimension converts the XML dimension to pixels without rounding.
     */
    var cornerRadius: Float = 0f

    var disableBgColor: Int = Color.LTGRAY //禁用背景色
    var disableTextColor: Int = Color.WHITE //禁用文字色

    var normalBgColor: Int = Color.BLACK //正常背景色

    var normalTextColor: Int = Color.WHITE //正常文字色

    var hoverBgColor: Int = Color.BLACK //hover背景色

    var hoverTextColor: Int = Color.WHITE //hover文字色
    var strokeColor: Int = Color.LTGRAY //边框颜色
    var strokeWidth: Int = 0 //边框宽度

    init {
        // Each read below passes the field's current value as fallback, so the defaults above only
        // survive when the attribute is missing from XML and style.
        val typeArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.CommonButton,
            defStyleAttr,
            0
        )
        this.cornerRadius = typeArray.getDimension(
            R.styleable.CommonButton_pan_cornerRadius,
            this.cornerRadius
        )
        this.disableBgColor = typeArray.getColor(
            R.styleable.CommonButton_pan_disableBgColor,
            this.disableBgColor
        )
        this.disableTextColor = typeArray.getColor(
            R.styleable.CommonButton_pan_disableTextColor,
            this.disableTextColor
        )
        this.normalBgColor = typeArray.getColor(
            R.styleable.CommonButton_pan_normalBgColor,
            this.normalBgColor
        )
        this.normalTextColor = typeArray.getColor(
            R.styleable.CommonButton_pan_normalTextColor,
            this.normalTextColor
        )
        this.hoverBgColor = typeArray.getColor(
            R.styleable.CommonButton_pan_hoverBgColor,
            this.hoverBgColor
        )
        this.hoverTextColor = typeArray.getColor(
            R.styleable.CommonButton_pan_hoverTextColor,
            this.hoverTextColor
        )
        this.strokeColor = typeArray.getColor(
            R.styleable.CommonButton_pan_strokeColor,
            this.strokeColor
        )
        // Unlike cornerRadius, the width is rounded to whole pixels; the default 0 draws no
        // border.
        this.strokeWidth = typeArray.getDimensionPixelSize(
            R.styleable.CommonButton_pan_strokeWidth,
            this.strokeWidth
        )
        // Must come after every read, because the typed array cannot be used once recycled.
        typeArray.recycle()

        // The first matching entry wins, so the disabled entry goes first, and the empty set
        // matches any state, so it must stay last. For example, an enabled, pressed button skips
        // entry one and gets hoverTextColor.
        val states = arrayOf(
            intArrayOf(-android.R.attr.state_enabled),
            intArrayOf(android.R.attr.state_pressed),
            intArrayOf()
        )

        val colors = intArrayOf(
            this.disableTextColor,
            this.hoverTextColor,
            this.normalTextColor
        )
        this.setTextColor(ColorStateList(states, colors))
        this.gravity = Gravity.CENTER
        this.setBackgroundDrawable(background)
        // Registering even an empty listener makes the button clickable, so it can reach the
        // pressed state.
        setOnClickListener {

        }
    }

    /**
     * Builds a new StateListDrawable from the current fields on each call, rather than returning
     * the drawable already set on the view.
     */
    override fun getBackground(): Drawable {
        val drawableContainer = StateListDrawable()
        val disableBg = GradientDrawable()
        val hoverBg = GradientDrawable()
        val normalBg = GradientDrawable()

        disableBg.cornerRadius = cornerRadius
        hoverBg.cornerRadius = cornerRadius
        normalBg.cornerRadius = cornerRadius
        disableBg.setStroke(strokeWidth, strokeColor)
        hoverBg.setStroke(strokeWidth, strokeColor)
        normalBg.setStroke(strokeWidth, strokeColor)

        disableBg.setColor(this.disableBgColor)
        hoverBg.setColor(this.hoverBgColor)
        normalBg.setColor(this.normalBgColor)

        // Same state order as the text colours in init, for the same first-match reason.
        drawableContainer.addState(intArrayOf(-android.R.attr.state_enabled), disableBg)
        drawableContainer.addState(intArrayOf(android.R.attr.state_pressed), hoverBg)
        drawableContainer.addState(intArrayOf(), normalBg)
        return drawableContainer
    }

}
