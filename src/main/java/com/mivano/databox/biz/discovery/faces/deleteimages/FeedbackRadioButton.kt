/*
 * A checkable row that inflates a layout holding an indicator and a text, and whose isChecked
 * setter switches the indicator between the "tick" and "empty" view types. setContent sets the
 * text and the checked state in one call.
 */
package com.mivano.databox.biz.discovery.faces.deleteimages

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.mivano.databox.R
import com.mivano.databox.widgets.CommonIndicator

class FeedbackRadioButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    private val indicator: CommonIndicator

    private val contentText: TextView

    var isChecked: Boolean = false
        set(value) {
            // Assigning the current value returns early, so the indicator changes only on a real
            // flip. Because the field starts false, setting false first leaves the indicator as
            // the layout inflated it.
            if (field == value) {
                return
            } else {
                field = value

                if (field) {
                    indicator.setViewType("tick")
                } else {
                    indicator.setViewType("empty")
                }
            }
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.item_remove_images_feedback, this, true)
        indicator = findViewById(R.id.is_checked_indicator)
        contentText = findViewById(R.id.feedback_content)
    }

    fun setContent(content: String?, isChecked: Boolean) {
        this.contentText.text = content
        this.isChecked = isChecked

    }
}
