/*
 * Shows a bottom sheet that asks the user to accept a privacy policy and a user agreement, and
 * reports the choice to a listener. onAttach takes the host as that listener if it implements the
 * interface, and onCreateDialog builds the sheet, sizes it and wires its buttons and links. Both
 * buttons call closeDialog, whose hidden state makes the sheet callback cancel the dialog. Agree
 * reports only after the dialog is dismissed, while disagree reports at once.
 */
package com.mivano.databox.launcher.splash

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.view.updateLayoutParams

import com.alibaba.wireless.security.aopsdk.replace.android.util.DisplayMetrics
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.databox.R
import com.mivano.databox.databinding.FragmentPrivacyPolicyTipsDialogBinding
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.library.util.getDefaultDisplayMetric
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.uikit.widgets.ThemeClickableSpan
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import kotlin.math.roundToInt

class PrivacyPolicyTipsDialogFragment : BottomSheetDialogFragment() {

    /**
     * The listener is filled in by onAttach when the host context implements this interface;
     * otherwise the caller must assign it.
     */
    interface OnPrivacyPolicyTipsDialogFragmentListener {
        /** 同意 */
        fun onAgree()

        /** 不同意 */
        fun onDisagree()
    }

    companion object {

        /** 弹窗高度占屏幕高度的比例 */
        const val PEEK_SCREEN_HEIGHT_RATIO = 0.75f

        /**
         * Applied as left, right and bottom margins of the content, converted to pixels.
         */
        const val MARGIN_CONTENT_DP = 12f

        @JvmStatic
        fun newInstance() = PrivacyPolicyTipsDialogFragment()
    }

    /**
     * Assigned only in onCreateDialog once an activity exists; closeDialog reads it, so it must
     * not run before that.
     */
    lateinit var mBottomSheetBehavior: BottomSheetBehavior<FrameLayout>

    var listener: OnPrivacyPolicyTipsDialogFragmentListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is OnPrivacyPolicyTipsDialogFragmentListener) {
            listener = context
        }
    }

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without an activity the default dialog is returned with no content or buttons.
        val activity = activity ?: return super.onCreateDialog(savedInstanceState)

        val dialog = BottomSheetDialog(activity, R.style.BottomFileCreateDialogStyle)
        val binding = FragmentPrivacyPolicyTipsDialogBinding.inflate(LayoutInflater.from(activity))
        // setContentView must run first, because the sheet's FrameLayout fetched below is the
        // parent of this root.
        dialog.setContentView(binding.root, ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).apply {
            val margin = dp2px(activity, MARGIN_CONTENT_DP)
            leftMargin = margin
            rightMargin = margin
            bottomMargin = margin
        })

        dialog.setCanceledOnTouchOutside(false)
        // Back finishes the whole host activity and consumes the key, so the dialog cannot be
        // closed without choosing.
        dialog.setOnKeyListener { _, keyCode, _ ->
            if (KeyEvent.KEYCODE_BACK == keyCode) {
                activity.finish()
                true
            } else {
                false
            }
        }

        // For example, a screen 2400 px tall gives round(2400 × 0.75) = 1800 px.
        val dialogHeight = (DisplayMetrics.getheightPixels(activity.getDefaultDisplayMetric()) * PEEK_SCREEN_HEIGHT_RATIO).roundToInt()
        val parent = (binding.root.parent as FrameLayout)
        parent.setBackgroundResource(android.R.color.transparent)
        mBottomSheetBehavior = BottomSheetBehavior.from(parent)
        mBottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(view: View, i: Int) {
                // Reaching the hidden state, which happens via closeDialog, cancels and so
                // dismisses the dialog.
                if (i == BottomSheetBehavior.STATE_HIDDEN) {
                    dialog.cancel()
                }
            }

            override fun onSlide(view: View, v: Float) {}
        })

        // Height and peek height are set to the same value, so the sheet opens fully at 75% of the
        // screen.
        parent.updateLayoutParams {
            height = dialogHeight
        }
        mBottomSheetBehavior.peekHeight = dialogHeight
        // While not hideable the sheet cannot be swiped away; closeDialog lifts this.
        mBottomSheetBehavior.isHideable = false

        // onAgree waits for dismissal. The new dismiss listener replaces the one already on the
        // dialog, so it forwards to the fragment's onDismiss first.
        binding.positiveButton.setOnClickWithTracking {
            closeDialog()
            dialog.setOnDismissListener {
                this@PrivacyPolicyTipsDialogFragment.onDismiss(it)
                listener?.onAgree()
            }
        }
        // onDisagree fires at once, before the sheet finishes hiding.
        binding.negativeButton.setOnClickWithTracking {
            closeDialog()
            listener?.onDisagree()
        }

        val policy = getString(R.string.privacy_policy_tips_policy_protocal)
        val userProtocal = getString(R.string.privacy_policy_tips_user_protocal)
        val message = getString(R.string.privacy_policy_tips_message)

        // The message's format placeholders take the two link texts; each span covers the first
        // occurrence of its text.
        val string = String.format(message, policy, userProtocal)
        val spannableString = SpannableString(string)
        spannableString.setSpan(ThemeClickableSpan {
            openOtherWebView("https://terms.example/legal-agreement/privacy-policy.html")
        }, string.indexOf(policy), string.indexOf(policy) + policy.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(ThemeClickableSpan {
            openOtherWebView("https://terms.example/legal-agreement/user-agreement.html")
        }, string.indexOf(userProtocal), string.indexOf(userProtocal) + userProtocal.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        // Without this movement method, taps on the ClickableSpans would not be delivered.
        binding.privacyPolicy.movementMethod = LinkMovementMethod.getInstance()
        binding.privacyPolicy.text = spannableString

        return dialog
    }

    /**
     * Any exception from startActivity, such as no app handling ACTION_VIEW, shows a toast
     * instead.
     */
    fun openOtherWebView(url: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            startActivity(intent)
        } catch (e: Exception) {
            CustomToast.showToast(R.string.open_link_fail)
        }
    }

    private fun closeDialog() {
        // The sheet must be made hideable before it is moved to STATE_HIDDEN.
        mBottomSheetBehavior.isHideable = true
        mBottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
    }

}
