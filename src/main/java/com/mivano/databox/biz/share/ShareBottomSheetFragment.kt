/*
 * Shows a centered bottom sheet with an upgrade prompt; its button calls goPurchase and closes the
 * sheet. Without a host activity, it uses the parent class's dialog instead.
 */
package com.mivano.databox.biz.share

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.Button
import com.mivano.databox.R
import com.mivano.databox.base.BaseBottomSheetDialog
import com.mivano.databox.biz.BaseBottomSheetDialogFragment

class ShareBottomSheetFragment : BaseBottomSheetDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return activity?.let { ctx ->
            BaseBottomSheetDialog(ctx, R.style.BottomFileCreateDialogStyle).apply {
                // centered
                layoutMode = 1
                val view =
                    View.inflate(ctx, R.layout.fragment_bottom_sheet_share_upgrade, null)
                // The two fixed arguments go to goPurchase unchanged. dismissAllowingStateLoss
                // closes the sheet even after the host's state has been saved.
                view.findViewById<Button>(R.id.upgrade)?.setOnClickListener{
                    goPurchase("99", "1")
                    dismissAllowingStateLoss()
                }
                addView(view)
            }

        } ?: super.onCreateDialog(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
