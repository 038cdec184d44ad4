/*
 * Builds a bottom-sheet dialog that asks the user to confirm revoking privacy consent.
 * onCreateDialog inflates the layout and wires up the sheet behavior and both buttons. Each button
 * calls closeDialog, which hides the sheet; the state callback then cancels the dialog, and
 * confirming also clears the app's user data.
 */
package com.mivano.databox.launcher.splash

import android.app.Dialog
import android.app.DialogFragment
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.ViewGroup.MarginLayoutParams
import android.widget.FrameLayout
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.util.ProcessUtil
import com.mivano.databox.R
import com.mivano.databox.databinding.FragmentPrivacyPolicyRevokeDialogBinding
import com.mivano.databox.library.util.dp2px
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.jvm.JvmStatic

/**
 * 隐私政策撤销同意弹框
 */
class PrivacyPolicyRevokeDialogFragment : DialogFragment() {

    lateinit var mBottomSheetBehavior: BottomSheetBehavior<FrameLayout>

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // With no attached activity, the plain platform dialog is returned and none of the setup
        // below runs, so mBottomSheetBehavior stays uninitialized.
        val dialogActivity = activity ?: return super.onCreateDialog(savedInstanceState)
        val dialog = BottomSheetDialog(
            dialogActivity,
            R.style.BottomFileCreateDialogStyle
        )

        val contentLayout = FragmentPrivacyPolicyRevokeDialogBinding.inflate(LayoutInflater.from(dialogActivity))
        val container: View = contentLayout.root

        // The content fills the width and wraps its height, with a MARGIN_CONTENT_DP margin,
        // converted to pixels, on the left, right and bottom.
        dialog.setContentView(container, MarginLayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
            dp2px(dialogActivity, MARGIN_CONTENT_DP.toFloat()).let { margin ->
                leftMargin = margin
                rightMargin = margin
                bottomMargin = margin
            }
        })
        dialog.setCanceledOnTouchOutside(true)
        // Back finishes the whole hosting activity rather than just dismissing the dialog; the
        // listener consumes that key and passes all other keys on.
        dialog.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dialogActivity.finish()
                true
            } else {
                false
            }
        }

        // The parent of the content is the bottom sheet's FrameLayout; it is made transparent
        // here, and its behavior drives the states below.
        val frameLayout = container.parent as FrameLayout
        frameLayout.setBackgroundResource(android.R.color.transparent)
        mBottomSheetBehavior = BottomSheetBehavior.from(frameLayout)
        mBottomSheetBehavior.addBottomSheetCallback(object : BottomSheetCallback() {
            override fun onStateChanged(view: View, newState: Int) {
                // Only the hidden state, which closeDialog sets, cancels the dialog.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dialog.cancel()
                }
            }

            override fun onSlide(view: View, slideOffset: Float) {}
        })
        frameLayout.layoutParams = frameLayout.layoutParams
        // The sheet is not hideable, so dragging it down cannot dismiss it; closeDialog turns
        // hiding back on before it hides the sheet.
        mBottomSheetBehavior.isHideable = false
        contentLayout.positiveButton.setOnClickWithTracking {
            closeDialog()
            ProcessUtil.clearAppUserData()
        }
        contentLayout.negativeButton.setOnClickWithTracking {
            closeDialog()
        }
        return dialog
    }

    /**
     * This depends on mBottomSheetBehavior being set in onCreateDialog. Calling it earlier, or
     * after that method took the fallback path, throws for the uninitialized lateinit.
     */
    fun closeDialog() {
        mBottomSheetBehavior.isHideable = true
        mBottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
    }

    companion object {
        const val MARGIN_CONTENT_DP = 12F

        @JvmStatic
        fun newInstance(): PrivacyPolicyRevokeDialogFragment {
            return PrivacyPolicyRevokeDialogFragment()
        }
    }
}
