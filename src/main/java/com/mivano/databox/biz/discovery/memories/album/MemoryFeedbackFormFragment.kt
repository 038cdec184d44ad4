/*
 * Shows a bottom-sheet form of five reason checkboxes for a disliked memory story and reports the
 * chosen reasons when the sheet goes away. Each checkbox click recomputes whether the submit
 * button is active. The submit button only dismisses the sheet, and onDismiss then passes the
 * stored story and the checked labels to the listener. Callers must call setStory before the sheet
 * is dismissed, because story is lateinit and is read in onDismiss.
 */
package com.mivano.databox.biz.discovery.memories.album

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import com.mivano.databox.R
import com.mivano.databox.biz.BaseBottomSheetDialogFragment
import com.mivano.databox.idl.model.AimsItemStory
import com.mivano.databox.widgets.BaseBottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior

class MemoryFeedbackFormFragment : BaseBottomSheetDialogFragment() {

    private var reasonsListener: OnReasonsSubmitListener? = null
    private lateinit var checkboxes: List<CheckBox>
    private var bottomSheetBehavior: BottomSheetBehavior<FrameLayout>? = null
    private lateinit var story: AimsItemStory
    private lateinit var submitButton: View

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = activity
        // Without an attached activity the base dialog is returned, and the checkboxes and submit
        // button are not set up.
        return if (activity != null) {
            val dialog = BaseBottomSheetDialog(activity, R.style.BottomFileCreateDialogStyle)
            val detailsBinding = View.inflate(activity, R.layout.item_memory_album_feedback_dislike_form, null)
            dialog.addView(detailsBinding)
            checkboxes = listOf(
                R.id.checkBox_op1,
                R.id.checkBox_op2,
                R.id.checkBox_op3,
                R.id.checkBox_op4,
                R.id.checkBox_op5
            ).map {
                // The click handler re-evaluates all five boxes through getCheckedReasons, not
                // just the clicked one.
                detailsBinding.findViewById<CheckBox>(it).apply {
                    setOnClickListener {
                        updateSubmitButton(it as CheckBox)
                    }
                }
            }
            // The width listener is attached only when the sheet container is found inside the
            // dialog.
            val bottomSheet = dialog.delegate.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
                dialog.setOnShowListener(SheetWidthOnShowListener(bottomSheet, activity))
            }

            submitButton = detailsBinding.findViewById(R.id.submit_feedback_btn)
            submitButton.setOnClickListener {
                dismiss()
            }


            return dialog
        } else {
            super.onCreateDialog(savedInstanceState)
        }
    }

    private fun updateSubmitButton(checkBox: CheckBox) {
        // This counts checked labels rather than checked boxes, so a checked box whose text is not
        // a String still leaves the button disabled.
        if (getCheckedReasons().isEmpty()) {
            submitButton.isClickable = false
            submitButton.setBackgroundResource(R.drawable.bg_radius_10_button_disabled)
        } else {
            submitButton.isClickable = true
            submitButton.setBackgroundResource(R.drawable.bg_radius_10_theme_primary)
        }
    }

    /**
     * For example, boxes 2 and 4 checked with String texts give a two-element list in checkbox
     * order, and no checked boxes give an empty list.
     */
    private fun getCheckedReasons() = checkboxes.filter { it.isChecked }.mapNotNull { it.text as? String }

    override fun onDismiss(dialog: DialogInterface) {
        // This runs for every dismissal, including the one from the submit button, so the listener
        // can receive an empty reason list.
        super.onDismiss(dialog)
        reasonsListener?.onReasonsSubmitted(story, getCheckedReasons())
    }

    interface OnReasonsSubmitListener {
        fun onReasonsSubmitted(story: AimsItemStory, selectedReasons: List<String>)
    }

    fun setReasonsListener(listener: OnReasonsSubmitListener) {
        reasonsListener = listener
    }

    fun setStory(story: AimsItemStory) {
        this.story = story
    }
}
