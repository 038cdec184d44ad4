/*
 * Shows a bottom sheet of share-validity options and reports the chosen one to a listener.
 * onCreateDialog inflates the binding, and initView wires each option through bindItem. bindItem
 * stores the option id as the button's tag and collects the buttons into mToggleButtonList. A tap
 * either reports the option at once or, for id 3, opens a date picker first. In both paths
 * setResult builds a LaunchValidDateModel through ShareValidDateHelper, hands it to the listener
 * and dismisses, while updateSelected highlights the button whose tag matches.
 */
package com.mivano.databox.share.launch

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.mivano.common.activity.BaseBottomSheetDialogFragment
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.spm.SpmUtil
import com.mivano.databox.share.R
import com.mivano.databox.share.databinding.FragmentBottomSheetShareValidDateBinding
import com.mivano.databox.share.helper.ShareValidDateHelper
import com.mivano.databox.share.model.LaunchValidDateModel
import com.mivano.databox.uikit.widgets.BaseBottomSheetDialog
import java.util.Calendar
import java.util.concurrent.TimeUnit

class ShareBottomSheetValidDateDialogFragment : BaseBottomSheetDialogFragment() {

    /**
     * Filled by initView before any click can happen; updateSelected casts each entry's tag to
     * Int, so only views returned by bindItem belong here.
     */
    private lateinit var mToggleButtonList: List<View>

    val binding by lazy { FragmentBottomSheetShareValidDateBinding.inflate(darkCompatLayoutInflater) }

    interface OnShareBottomSheetValidDateDialogListener {
        fun onValidDateSelected(launchValidDateModel: LaunchValidDateModel)
    }

    /**
     * Stays null when neither the host context nor the parent fragment implements the interface;
     * setResult then reports nothing but still dismisses.
     */
    private var mListener: OnShareBottomSheetValidDateDialogListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // When both the context and the parent fragment implement the listener, the context wins.
        if (context is OnShareBottomSheetValidDateDialogListener) {
            mListener = context
        } else if (parentFragment is OnShareBottomSheetValidDateDialogListener) {
            mListener = parentFragment as OnShareBottomSheetValidDateDialogListener
        }
    }

    override fun getPageName(): String {
        return "Page_setperiod"
    }

    override fun getPageSpmCnt(): String {
        return "smartdrive.b2673680"
    }

    companion object {
        const val ARG_KEY_SELECTED_ID = "arg_key_selected_id"
        const val ARG_KEY_SHOW_RECOMMEND = "arg_key_show_recommend"
        const val ARG_KEY_FILE_ID = "arg_key_file_id"

        /**
         * selectedId is stored only when non-null, so initView can tell "nothing selected" apart
         * from id 0 by checking whether the key exists; fileIds is read back only for the click
         * tracking arguments.
         */
        fun newInstance(
            showRecommend: Boolean = false,
            selectedId: Int? = null,
            fileIds: String?,
        ): ShareBottomSheetValidDateDialogFragment {
            val fragment = ShareBottomSheetValidDateDialogFragment()
            val bundle = Bundle()
            selectedId?.apply {
                bundle.putInt(ARG_KEY_SELECTED_ID, selectedId)
            }
            bundle.putBoolean(ARG_KEY_SHOW_RECOMMEND, showRecommend)
            bundle.putString(ARG_KEY_FILE_ID, fileIds)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without an activity the default dialog is returned and initView never runs, so
        // mToggleButtonList stays uninitialized.
        val activity = activity ?: return super.onCreateDialog(savedInstanceState)

        val dialog = BaseBottomSheetDialog(activity, R.style.BottomFileCreateDialogStyle)
        val contentView = binding.root
        initView(contentView, arguments)

        dialog.addView(contentView)
        return dialog
    }

    private fun initView(contentView: View, arguments: Bundle?) {
        // No selection when the key was never stored
        val selectedId = arguments?.takeIf { it.containsKey(ARG_KEY_SELECTED_ID) }?.getInt(ARG_KEY_SELECTED_ID)
        val itemList = ArrayList<View>()
        val showRecommend = arguments?.getBoolean(ARG_KEY_SHOW_RECOMMEND) ?: false
        // Ids 0 and 1 are bound only when showRecommend is set; the fixed-date option (3) and
        // option 2 are always added, fixed-date first.
        if (showRecommend) {
            itemList.add(bindItem(
                0,
                selectedId,
                binding.layoutValidWithin7Days,
                binding.rbValidWithin7Days,
                "Button-click_valid_for_7days"
            ))
            itemList.add(bindItem(
                1,
                selectedId,
                binding.layoutValidWithin30Days,
                binding.rbValidWithin30Days,
                "Button-click_valid_for_30days"
            ))
        }
        itemList.add(bindItem(
            3,
            selectedId, binding.layoutValidFixedTime,
            binding.rbValidFixedTime,
            "Button-click_valid_for_someday"
        ))
        itemList.add(bindItem(
            2,
            selectedId,
            binding.layoutValidPermanence,
            binding.rbValidPermanence,
            "Button-click_valid_forever"
        ))
        mToggleButtonList = itemList
    }

    /**
     * Returns the button view rather than the row, because updateSelected toggles isActivated on
     * the buttons.
     */
    fun bindItem(
        validResut: Int,
        selectedId: Int?,
        itemView: ViewGroup,
        itemButtonView: View,
        smpTag: String
    ): View {

        itemView.visibility = View.VISIBLE
        itemView.setOnClickWithTracking { view ->
            // 3 is the fixed-date option, which asks for a date first
            if (validResut == 3) {
                // Starting one day ahead makes tomorrow both the picker's default and its minDate,
                // so today cannot be picked; on the 10th the range runs from the 11th up to 30
                // days from now, as returned by getMaxValidDate(30).
                val mTempCalendar = Calendar.getInstance().also {
                    it.timeInMillis = System.currentTimeMillis() + TimeUnit.DAYS.toMillis(1)
                }
                val year = mTempCalendar[Calendar.YEAR]
                val month = mTempCalendar[Calendar.MONTH]
                val day = mTempCalendar[Calendar.DAY_OF_MONTH]
                DatePickerDialog(itemView.context, { _, paramYear, paramMonth, paramDayOfMonth ->
                    mTempCalendar[Calendar.YEAR] = paramYear
                    mTempCalendar[Calendar.MONTH] = paramMonth
                    mTempCalendar[Calendar.DAY_OF_MONTH] = paramDayOfMonth
                    setResult(validResut, mTempCalendar.timeInMillis)
                    updateSelected(validResut)
                }, year, month, day).apply {
                    datePicker.minDate = mTempCalendar.timeInMillis
                    datePicker.maxDate = getMaxValidDate(30)
                    show()
                }
            } else {
                setResult(validResut)
                updateSelected(validResut)
            }
            // The tag read here is set at bind time a few lines below, so the String cast holds
            // for every row wired by bindItem.
            SpmUtil.click(getPageSpmCnt(), getPageName(), view.getTag(R.id.tag_view_click_spm) as String, getSpmArgs())
        }
        itemButtonView.tag = validResut
        // Starting highlight: active only when a selected id was passed in and equals this
        // option's id.
        itemButtonView.isActivated = (selectedId != null && validResut == selectedId)
        itemView.setTag(R.id.tag_view_click_spm, smpTag)
        return itemButtonView

    }

    private fun getSpmArgs(): Map<String, String?> {
        val spmArgs = mutableMapOf<String, String?>()
        spmArgs["spm-cnt"] = getPageSpmCnt()
        spmArgs["file_id"] = arguments?.getString(ARG_KEY_FILE_ID)
        return spmArgs
    }


    /**
     * Counts from the current instant, so the result keeps the current time of day; adding to
     * DAY_OF_YEAR rolls into the next year when needed.
     */
    fun getMaxValidDate(maxDayNum: Int): Long {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_YEAR, maxDayNum)
        return calendar.time.time
    }

    fun updateSelected(selected: Int) {
        for (buttonView in mToggleButtonList) {
            val tag = buttonView.tag as Int

            buttonView.isActivated = (tag == selected)
        }
    }

    fun setResult(validResult: Int, fixedDate: Long? = null) {
        // With no context attached this returns before dismiss(), so the sheet stays open and no
        // model is reported.
        mListener?.onValidDateSelected(ShareValidDateHelper.makeValidDate(context ?: return, validResult, fixedDate))
        dismiss()
    }

}
