/*
 * Container that registers each FeedbackRadioButton child as it is added, keyed by view id. It
 * keeps the ids of checked buttons in a set and toggles a button on click. It then reports the new
 * state to an optional listener. Each button toggles on its own, so several ids can be checked at
 * once.
 */
package com.mivano.databox.photos.ai_features.faces.deleteimages

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import com.mivano.common.activity.setOnClickWithTracking

class FeedbackRadioGroup @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    @JvmField
    val mFeedbackRadioButtons = HashMap<Int, FeedbackRadioButton>()
    @JvmField
    var mCheckedIds = HashSet<Int>()
    @JvmField
    var mOnCheckedChangeListener: OnCheckedChangeListener? = null

    fun interface OnCheckedChangeListener {
        fun onCheckedChanged(id: Int, isChecked: Boolean)
    }

    override fun onViewAdded(child: View?) {
        super.onViewAdded(child)
        if (child is FeedbackRadioButton) {
            if (child.id == View.NO_ID) {
                // A button without an id gets the current number of registered buttons: the first
                // such button gets 0, the second 1.
                child.id = mFeedbackRadioButtons.size
            }
            mFeedbackRadioButtons[child.id] = child

            // Buttons that are already checked when added are recorded, so the id set starts in
            // step with the views.
            if (child.isChecked()) {
                mCheckedIds.add(child.id)
            }
            child.setOnClickWithTracking {
                onRadioButtonClicked(it.id)
            }
        }
    }

    fun onRadioButtonClicked(id: Int) {
        // The id must belong to a registered button, since the lookup is force-unwrapped. Clicks
        // only come from the handlers set in onViewAdded.
        val feedbackRadioButton = mFeedbackRadioButtons[id]!!
        val isChecked = !feedbackRadioButton.isChecked()
        feedbackRadioButton.setChecked(isChecked)
        if (isChecked) {
            mCheckedIds.add(id)
        } else {
            mCheckedIds.remove(id)
        }

        // The listener fires after both the view and the id set are updated, so it sees a
        // consistent state.
        mOnCheckedChangeListener?.onCheckedChanged(id, isChecked)
    }

    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener) {
        mOnCheckedChangeListener = listener
    }
}
