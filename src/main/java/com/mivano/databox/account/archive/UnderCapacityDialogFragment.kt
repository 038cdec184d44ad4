/*
 * Shows a bottom sheet about exceeded storage capacity, with a message passed in through the
 * fragment arguments and two buttons. newInstance puts the text in the argument bundle, and
 * onCreateDialog reads it back, wires the buttons and places the binding's view in a
 * BaseBottomSheetDialog. The delete button reports true to deleteConsumer and closes the sheet.
 * The membership button asks the web module to open a business page and closes the sheet. The
 * caller sets deleteConsumer directly on the instance, so it is not kept in the arguments.
 */
package com.mivano.databox.account.archive

import android.app.Dialog
import android.os.Bundle
import androidx.core.util.Consumer
import com.mivano.common.activity.BaseBottomSheetDialogFragment
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.RxUtil
import com.mivano.databox.account.R
import com.mivano.databox.account.databinding.FragmentBottomSheetUnderCapacityBinding
import com.mivano.databox.exchanger.moduleinterface.WebViewModuleApi
import com.mivano.databox.uikit.widgets.BaseBottomSheetDialog

class UnderCapacityDialogFragment : BaseBottomSheetDialogFragment() {

    /**
     * Inflated lazily on first access, which is in onCreateDialog, so that one view is reused for
     * the whole lifetime of this instance.
     */
    private val binding: FragmentBottomSheetUnderCapacityBinding by lazy {
        FragmentBottomSheetUnderCapacityBinding.inflate(darkCompatLayoutInflater)
    }

    override fun getPageSpmCnt(): String = "smartdrive.b99775003"

    override fun getPageName(): String = "Page_freeze"

    /**
     * This is a plain field, not an argument. A recreated fragment starts with it null, and then
     * the delete button only dismisses the sheet.
     */
    var deleteConsumer: Consumer<Boolean>? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // With no attached activity, this falls back to the base dialog, with no content view and
        // no listeners.
        val activity = activity ?: return super.onCreateDialog(savedInstanceState)
        val dialog = BaseBottomSheetDialog(activity, R.style.BottomFileCreateDialogStyle, 0, null, false, 1)
        // A missing argument or a null content value shows as empty text.
        val content = arguments?.getString(ARG_KEY_DISPLAY_CONTENT) ?: ""

        // The exposure event is sent on each dialog creation, not on each time the sheet is shown.
        SpmUtil.exposureManual(getPageSpmCnt(), getPageName(), "Exposure_freeze_overspace_popup")
        binding.btDelete.setOnClickWithTracking {
            deleteConsumer?.accept(true)
            dismiss()
        }
        RxUtil.setOnShakeProofClickListener(binding.btMembership) {
            // getInstance can return null. In that case no page opens, but the sheet still closes.
            WebViewModuleApi.getInstance()
                ?.bridgeWebLaunchBusinessPage(
                    context, "spaceover_frozen_login", "spaceover_buyvip",
                )
            dismiss()
        }
        binding.tvCapacityWain.text = content
        dialog.addView(binding.root)
        return dialog
    }


    companion object {
        const val TAG = "UnderCapacityDialogFragment"
        const val ARG_KEY_DISPLAY_CONTENT = "arg_key_display_content"

        /**
         * Passing null is allowed and is stored as null, so the sheet shows empty text.
         */
        fun newInstance(content: String?): UnderCapacityDialogFragment {
            return UnderCapacityDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_KEY_DISPLAY_CONTENT, content)
                }
            }
        }
    }
}
