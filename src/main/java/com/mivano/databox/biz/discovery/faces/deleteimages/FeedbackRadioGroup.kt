/*
 * Turns FeedbackRadioButton children into a multi-select list. onViewAdded registers each button
 * under its id and wires its click to handleClick, which toggles that button, updates the set of
 * checked ids and reports the new state to the listener. Despite the radio name, any number of
 * buttons can be checked at once.
 */
package com.mivano.databox.biz.discovery.faces.deleteimages

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

class FeedbackRadioGroup @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    private var listener: OnCheckedChangeListener? = null

    private val buttons = HashMap<Int, FeedbackRadioButton>()

    private val checkedIds = HashSet<Int>()

    companion object {
        fun handleClick(feedbackRadioGroup: FeedbackRadioGroup, id: Int) {
            feedbackRadioGroup.toggleButton(id)
        }
    }

    interface OnCheckedChangeListener {
        fun onCheckedChanged(id: Int, isChecked: Boolean)
    }

    private fun toggleButton(id: Int) {
        // The !! holds because a click listener is only attached in onViewAdded, after the button
        // has been stored under that id.
        val button = buttons[id]!!
        val isCheckedNow = !button.isChecked
        button.isChecked = isCheckedNow
        if (isCheckedNow) {
            checkedIds.add(id)
        } else {
            checkedIds.remove(id)
        }

        listener?.onCheckedChanged(id, isCheckedNow)
    }

    override fun onViewAdded(child: View?) {
        super.onViewAdded(child)
        if (child is FeedbackRadioButton) {
            // Buttons without an id get their insertion index as id
            if (child.id == View.NO_ID) {
                // For example, the third button added without an id arrives while buttons holds
                // two entries, so it gets id 2, matching its index in the caller's options array.
                child.id = buttons.size
            }
            buttons[child.id] = child

            if (child.isChecked) {
                checkedIds.add(child.id)
            }
            child.setOnClickListener {
                handleClick(this, it.id)
            }
        }
    }

    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener) {
        this.listener = listener
    }
}
