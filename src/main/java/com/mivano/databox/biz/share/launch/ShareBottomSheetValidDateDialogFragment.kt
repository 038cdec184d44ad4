/*
 * Shows a bottom sheet where the user picks how long a share stays valid: within seven days (only
 * when requested), forever, or until a date chosen from tomorrow on. newInstance stores the
 * preselected option, the seven-day flag and the file ids in arguments; onCreateDialog builds the
 * sheet and bindViews wires each option. A click reports a LaunchValidDate to the listener found
 * in onAttach, hides the sheet, which cancels the dialog through the state callback, marks the
 * chosen option active and sends a click event.
 */
package com.mivano.databox.biz.share.launch

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.mivano.databox.R
import com.mivano.databox.biz.BaseBottomSheetDialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.util.Calendar
import unnamed.AnalyticsTracker
import unnamed.ExpirationFormatter
import unnamed.LaunchValidDate

/**
 * option dialog for choosing share valid date
 *
 */
internal class ShareBottomSheetValidDateDialogFragment : BaseBottomSheetDialogFragment() {

    /**
     * Set only if the host activity or the parent fragment implements the interface, with the
     * activity checked first; when it stays null, choices are not reported anywhere.
     */
    private var listener: OnShareBottomSheetValidDateDialogListener? = null
    private lateinit var mBottomSheetBehavior: BottomSheetBehavior<FrameLayout>
    /**
     * The radio-style button views of the shown options, each tagged with its option id for
     * updateToggleState.
     */
    private lateinit var mToggleButtonList: List<View>

    override fun onAttach(context: Context) {
        super.onAttach(context)
        when {
            context is OnShareBottomSheetValidDateDialogListener -> listener = context
            parentFragment is OnShareBottomSheetValidDateDialogListener -> listener = parentFragment as OnShareBottomSheetValidDateDialogListener
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without an attached activity the base class's dialog is returned and no option views are
        // bound.
        activity?.let {
            val dialog =
                BottomSheetDialog(it, R.style.BottomFileCreateDialogStyle)
            val contentView =
                View.inflate(it, R.layout.fragment_bottom_sheet_share_valid_date, null)
            bindViews(contentView, arguments)
            dialog.setContentView(contentView)
            val parent = contentView.parent
            // The content's parent is the sheet container the behavior is attached to; the cast
            // assumes BottomSheetDialog wraps the content in a FrameLayout.
            val bottomSheet = parent as FrameLayout
            mBottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
            mBottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // Hiding the sheet, by dragging or through hideBottomSheet, also cancels the
                    // dialog, so hideBottomSheet closes the whole dialog.
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        dialog.cancel()
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    // no op
                }
            })
            // Runs after layout so the measured content height is known; sizing the sheet and its
            // peek height to it shows the whole content at once.
            contentView.post {
                val parentHeight = contentView.height
                val layoutParams = bottomSheet.layoutParams
                layoutParams.height = parentHeight
                bottomSheet.layoutParams = layoutParams
                mBottomSheetBehavior.peekHeight = parentHeight
            }
            return dialog
        }
        return super.onCreateDialog(savedInstanceState)
    }

    private fun bindViews(contentView: View, arguments: Bundle?) {
        // If no id was stored, selectedId is null and no option is marked active.
        val selectedId = arguments?.takeIf { it.containsKey(KEY_SELECTED_ID) }?.getInt(KEY_SELECTED_ID)
        contentView.findViewById<View>(R.id.iv_close).setOnClickListener {
            hideBottomSheet()
        }
        // Ids 0, 1 and 2 stand for seven days, forever and a fixed date; ExpirationFormatter
        // receives the same ids.
        val toggleButtons = mutableListOf<View>()
        if (arguments?.getBoolean(KEY_SHOW_7_RECOMMEND) == true) {
            toggleButtons += bindOption(
                0,
                selectedId,
                contentView.findViewById(R.id.layout_valid_within_7_days),
                contentView.findViewById(R.id.rb_valid_within_7_days),
                "Button-click_valid_for_7days"
            )
        }
        toggleButtons += bindOption(
            1,
            selectedId,
            contentView.findViewById(R.id.layout_valid_permanence),
            contentView.findViewById(R.id.rb_valid_permanence),
            "Button-click_valid_forever"
        )
        toggleButtons += bindOption(
            2,
            selectedId,
            contentView.findViewById(R.id.layout_valid_fixed_time),
            contentView.findViewById(R.id.rb_valid_fixed_time),
            "Button-click_valid_for_someday"
        )
        this.mToggleButtonList = toggleButtons
    }

    private fun bindOption(
        id: Int,
        selectedId: Int?,
        itemView: ViewGroup,
        itemButtonView: View,
        spm: String
    ): View {
        itemView.run {
            visibility = View.VISIBLE
            setOnClickListener {
                // option 2 lets the user pick a fixed date, starting from tomorrow
                if (id == 2) {
                    val calendar = Calendar.getInstance().apply {
                        // One day is 86,400,000 ms, which fits in Int; the time of day stays that
                        // of now.
                        timeInMillis = System.currentTimeMillis() + 24 * 3600 * 1000
                    }
                    val year = calendar.get(Calendar.YEAR)
                    val month = calendar.get(Calendar.MONTH)
                    val day = calendar.get(Calendar.DAY_OF_MONTH)
                    val datePickerDialog =
                        DatePickerDialog(context, { _, y, m, d ->
                            calendar.set(Calendar.YEAR, y)
                            calendar.set(Calendar.MONTH, m)
                            calendar.set(Calendar.DATE, d)
                            notifyResult(id, calendar.timeInMillis)
                            updateToggleState(id)
                        }, year, month, day)
                    // Dates before tomorrow are disabled in the picker; cancelling the picker
                    // sends nothing and leaves the sheet open.
                    datePickerDialog.datePicker.minDate = calendar.timeInMillis
                    datePickerDialog.show()
                } else {
                    notifyResult(id)
                    updateToggleState(id)
                }
                // Sent on every option click, for option 2 when the picker opens rather than when
                // a date is set; the spm tag is read from the clicked row, where it is set below.
                AnalyticsTracker.trackClick(pageTrackId, pageName, it.getTag(R.id.tag_view_click_spm) as String?, buildTrackingParams())
            }
        }
        itemButtonView.run {
            tag = id
            isActivated = selectedId != null && id == selectedId
        }
        itemView.setTag(R.id.tag_view_click_spm, spm)
        // The button, not the row, is returned so updateToggleState can switch its activated state
        // by tag.
        return itemButtonView
    }

    /**
     * fixedDate stays null for options 0 and 1; only option 2 passes the picked date.
     */
    private fun notifyResult(resultId: Int, fixedDate: Long? = null) {
        listener?.onValidDateChosen(
            ExpirationFormatter.createLaunchValidDate(requireContext(), resultId, fixedDate)
        )
        hideBottomSheet()
    }

    private fun updateToggleState(id: Int) {
        mToggleButtonList.forEach {
            // The cast relies on bindOption having tagged every list entry with an Int id.
            it.isActivated = (it.tag as Int) == id
        }
    }

    private fun hideBottomSheet() {
        mBottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
    }

    override fun getPageTrackId(): String {
        return "smartdrive.b2673680"
    }

    override fun getPageName(): String {
        return "Page_setperiod"
    }

    /**
     * file_id is null when no arguments were set; spm-cnt repeats the page track id.
     */
    private fun buildTrackingParams(): Map<String, String?> {
        val trackingParams = mutableMapOf<String, String?>()
        trackingParams["spm-cnt"] = pageTrackId
        val bundle = this.arguments
        trackingParams["file_id"] = bundle?.getString(KEY_FILE_ID)
        return trackingParams
    }

    interface OnShareBottomSheetValidDateDialogListener {
        fun onValidDateChosen(launchValidDate: LaunchValidDate)
    }

    companion object {
        private const val KEY_SELECTED_ID = "arg_key_selected_id"
        private const val KEY_SHOW_7_RECOMMEND = "arg_key_show_7_recommend"
        private const val KEY_FILE_ID = "arg_key_file_id"

        /**
         * fileIds is stored as given and read in this class only for click tracking.
         */
        fun newInstance(
            show7Recommend: Boolean = false,
            selectedId: Int? = null,
            fileIds : String
        ): ShareBottomSheetValidDateDialogFragment {
            return ShareBottomSheetValidDateDialogFragment().apply {
                arguments = Bundle().apply {
                    // The key is left out when null, so bindViews reads null.
                    selectedId?.let { putInt(KEY_SELECTED_ID, it) }
                    putBoolean(KEY_SHOW_7_RECOMMEND, show7Recommend)
                    putString(KEY_FILE_ID, fileIds)
                }
            }
        }
    }
}
