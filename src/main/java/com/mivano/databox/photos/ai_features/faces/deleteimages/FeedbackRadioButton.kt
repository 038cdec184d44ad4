/*
 * Checkable row view that inflates a layout holding an indicator and a text label. setChecked
 * switches the indicator between its "tick" and "empty" types only when the state actually
 * changes. init sets the label and the state in one call.
 */
package com.mivano.databox.photos.ai_features.faces.deleteimages

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import com.mivano.databox.photos.R
import com.mivano.databox.uikit.widgets.CommonIndicator

class FeedbackRadioButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                    defStyleAttr: Int = 0) : LinearLayout(
        context, attrs,
        defStyleAttr) {
    @JvmField
    var mChecked: Boolean = false
    @JvmField
    val mCheckedIndicator: CommonIndicator
    @JvmField
    val mContentTv: TextView

    init {
        @Suppress("LeakingThis")
        val inflater = LayoutInflater.from(context)
        // Attaching to this view makes the layout's children its own, so the findViewById lookups
        // below can find them.
        inflater.inflate(R.layout.item_remove_images_feedback, this, true)
        mCheckedIndicator = findViewById(R.id.is_checked_indicator)
        mContentTv = findViewById(R.id.feedback_content)
    }

    fun isChecked(): Boolean {
        return mChecked
    }

    fun setChecked(value: Boolean) {
        // Because of this early return, a fresh view given false (the field's initial value) never
        // has its indicator updated. The indicator keeps whatever type the layout gave it.
        if (mChecked == value) {
            return
        }
        mChecked = value

        if (value) {
            mCheckedIndicator.updateViewType("tick")
        } else {
            mCheckedIndicator.updateViewType("empty")
        }
    }

    fun init(content: String?, isChecked: Boolean) {
        mContentTv.text = content
        setChecked(isChecked)
    }
}
