/*
 * Shows a fixed-content tips sheet as a bottom sheet dialog whose two buttons both slide it away.
 * onCreateDialog builds the dialog, sizes the sheet container and keeps its BottomSheetBehavior in
 * mBottomSheetBehavior. hideSheet later drives that behavior to hidden, and a sheet callback then
 * cancels the dialog.
 */
package com.mivano.databox.biz.notification

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.mivano.databox.R
import com.mivano.databox.biz.BaseBottomSheetDialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import unnamed.DensityUtil
import kotlin.math.roundToInt

class HomeTipsDialogFragment : BaseBottomSheetDialogFragment() {
    companion object {
        const val TAG: String = "NotificationBottomSheetDialogFragment"

        @JvmStatic
        fun newInstance(): HomeTipsDialogFragment {
            return HomeTipsDialogFragment()
        }

        private const val DIALOG_HEIGHT_RATIO = .75f
        private const val MARGIN_DP = 12f
    }

    /**
     * Set in onCreateDialog, so hideSheet must not run before that or reading this lateinit
     * property throws.
     */
    private lateinit var mBottomSheetBehavior: BottomSheetBehavior<FrameLayout>

    private fun hideSheet() {
        mBottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = this.activity
            ?: return super.onCreateDialog(savedInstanceState)
        val dialog = BottomSheetDialog(activity, R.style.BottomFileCreateDialogStyle)
        val rootView: View = View.inflate(activity, R.layout.fragment_home_tips_dialog, null)

        val params = ViewGroup.MarginLayoutParams(
            ViewGroup.MarginLayoutParams.MATCH_PARENT,
            ViewGroup.MarginLayoutParams.MATCH_PARENT,
        )
        val margin = DensityUtil.dp2px(activity, MARGIN_DP)
        params.leftMargin = margin
        params.rightMargin = margin
        params.bottomMargin = margin
        // Must come before the parent lookup below, because the sheet container only becomes
        // rootView's parent once the content is set.
        dialog.setContentView(rootView, params)

        // The sheet height is derived from the screen width: a 1080-pixel-wide display gives 1080
        // × 0.75 = 810 pixels.
        val height = (DensityUtil.getDisplayMetrics(activity).widthPixels * DIALOG_HEIGHT_RATIO).roundToInt()
        val parent = rootView.parent as FrameLayout
        parent.setBackgroundResource(android.R.color.transparent)
        mBottomSheetBehavior = BottomSheetBehavior.from(parent)
        mBottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(view: View, newState: Int) {
                // Whether the sheet is hidden by a swipe or by hideSheet, the dialog is cancelled
                // so no invisible dialog stays open.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dialog.cancel()
                }
            }

            override fun onSlide(view: View, slideOffset: Float) {
            }
        })
        parent.layoutParams.height = height
        // Reassigning the same params requests a new layout so the changed height is applied.
        // Setting peekHeight to the same value makes the sheet open at its full height.
        parent.layoutParams = parent.layoutParams
        mBottomSheetBehavior.peekHeight = height

        rootView.findViewById<View>(R.id.ivClose).setOnClickListener {
            hideSheet()
        }
        rootView.findViewById<View>(R.id.tvAction).setOnClickListener {
            hideSheet()
        }
        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
