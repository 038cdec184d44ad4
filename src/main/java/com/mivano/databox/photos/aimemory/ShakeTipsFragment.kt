/*
 * Shows a bottom-sheet tip whose agree button closes it; when the sheet is dismissed,
 * AlbumSettings records that the memory-list shake tip has been shown.
 */
package com.mivano.databox.photos.aimemory

import android.app.Dialog
import android.os.Bundle
import android.view.View

import com.mivano.common.activity.BaseBottomSheetDialogFragment
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.databox.photos.R
import com.mivano.databox.photos.util.AlbumSettings
import com.mivano.databox.uikit.widgets.BaseBottomSheetDialog

class ShakeTipsFragment : BaseBottomSheetDialogFragment() {

    private lateinit var bottomSheetDialog: BaseBottomSheetDialog

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // With no attached activity, requireActivity would throw, so the base dialog is returned
        // without the custom layout or the dismiss listener.
        if (activity == null) {
            return super.onCreateDialog(savedInstanceState)
        }

        bottomSheetDialog = BaseBottomSheetDialog(requireActivity(), R.style.BottomFileCreateDialogStyle)
        bottomSheetDialog.hideCloseIcon(true)
        createLayout(bottomSheetDialog)

        // The flag is saved on dismiss, which the agree button also reaches through dismiss().
        setOnDismissListener {
            AlbumSettings.saveMemoryListShakeShow(true)
        }

        return bottomSheetDialog
    }

    private fun createLayout(dialog: BaseBottomSheetDialog) {
        val view = View.inflate(context, R.layout.fragment_shake_tips, null).also { dialog.addView(it) }

        view.findViewById<View>(R.id.agree).setOnClickWithTracking {
            dismiss()
        }
    }
}
