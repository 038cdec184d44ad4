/*
 * Shows a draggable bottom sheet that explains the beta text-to-speech reader and offers a confirm
 * button and a "no more hint" toggle. On attach, the host is adopted as the Callback if it
 * implements it. Confirming logs a click, reports whether the toggle is checked, and dismisses the
 * sheet.
 */
package com.mivano.databox.ebook.reader.tts

import android.app.Dialog
import android.content.Context
import android.os.Bundle

import com.mivano.common.activity.BaseBottomSheetDialogFragment
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.RxUtil
import com.mivano.databox.ebook.R
import com.mivano.databox.ebook.databinding.FragmentReaderTtsTipsBinding
import com.mivano.databox.uikit.activity.inflateViewBinding
import com.mivano.databox.uikit.widgets.BaseBottomSheetDialog

class ReaderTTSBetaTipsDialogFragment : BaseBottomSheetDialogFragment() {

    interface Callback {
        fun onTTSBetaConfirm(noMoreHint: Boolean)
    }

    companion object {
        const val TAG = "ReaderTTSBetaTipsDialogFragment"

        fun newInstance(): ReaderTTSBetaTipsDialogFragment {
            return ReaderTTSBetaTipsDialogFragment()
        }
    }

    @JvmField
    var callback: Callback? = null

    val binding by inflateViewBinding(FragmentReaderTtsTipsBinding::inflate)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only a context that implements Callback replaces the field, so a callback assigned
        // directly stays in place otherwise; if it is null, confirming just dismisses.
        if (context is Callback) {
            callback = context
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = activity
        // With no activity, the base dialog is returned and the binding view and click handlers
        // are never set up.
        if (activity == null) return super.onCreateDialog(savedInstanceState)

        val dialog = BaseBottomSheetDialog(activity, R.style.BottomFileCreateDialogStyle).apply {
            behavior.isDraggable = true
        }
        dialog.addView(binding.root)
        initView()
        return dialog
    }

    private fun initView(): Unit = with(binding) {
        RxUtil.setOnShakeProofClickListener(tvAction) {
            SpmUtil.click(pageSpmCnt, pageName, "Button-click_book_listen_confirm")
            // Any view type other than "empty" counts as checked, so "tick_border" reports true.
            callback?.onTTSBetaConfirm(indicator.viewType != "empty")
            dismiss()
        }
        // Toggles the "no more hint" indicator between checked and empty
        RxUtil.setOnShakeProofClickListener(llNoMore) {
            val checked = indicator.viewType != "empty"
            SpmUtil.click(pageSpmCnt, pageName, "Button-click_book_listen_remind")
            // For example, "empty" becomes "tick_border", and any other type goes back to "empty".
            indicator.updateViewType(if (!checked) "tick_border" else "empty")
        }
    }

    /**
     * Every click event above is logged with this page name and the page code below.
     */
    override fun getPageName(): String = "Page_book_listen_voice_popup"

    override fun getPageSpmCnt(): String = "smartdrive.b23965627"
}
