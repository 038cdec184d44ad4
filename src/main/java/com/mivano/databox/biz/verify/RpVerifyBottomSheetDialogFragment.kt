/*
 * Builds a bottom-sheet dialog that asks the user to start a verification, filled from the
 * arguments that newInstance writes. onAttach takes the host as result callback and dismiss
 * listener when it implements those interfaces. onCreateDialog inflates the binding, populates the
 * views, installs them in a BottomSheetDialog and sizes the sheet to its content. The verify
 * button forwards RpVerifyManager's outcome to the callback. The close button hides the sheet, and
 * any dismissal is relayed to the listener.
 */
package com.mivano.databox.biz.verify

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.mivano.databox.R
import com.mivano.databox.base.inflateViewBinding
import com.mivano.databox.biz.BaseBottomSheetDialogFragment
import com.mivano.databox.databinding.FragmentBottomSheetRpVerifyBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import unnamed.PageRouter
import unnamed.RpVerifyManager

class RpVerifyBottomSheetDialogFragment : BaseBottomSheetDialogFragment() {

    companion object {

        const val ARG_KEY_TITLE = "arg_key_title"
        const val ARG_KEY_TITLE_SUB_SHOW = "arg_key_title_sub_show"
        const val ARG_KEY_DESC = "arg_key_desc"

        @JvmStatic
        fun newInstance(title: String, desc: String? = null, showSubTitle: Boolean = false) = RpVerifyBottomSheetDialogFragment().also {
            it.arguments = Bundle().also { b ->
                b.putString(ARG_KEY_TITLE, title)
                b.putBoolean(ARG_KEY_TITLE_SUB_SHOW, showSubTitle)
                if (desc != null) {
                    b.putString(ARG_KEY_DESC, desc)
                }
            }
        }
    }

    /**
     * Filled in onAttach when the host implements ResultCallback; while null, verification results
     * are dropped.
     */
    var resultCallback: ResultCallback? = null

    var dismissListener: DialogInterface.OnDismissListener? = null

    /**
     * Assigned only in onCreateDialog's activity branch, so close() must not run before that
     * point.
     */
    private lateinit var mBottomSheetBehavior: BottomSheetBehavior<FrameLayout>

    private val binding: FragmentBottomSheetRpVerifyBinding by inflateViewBinding(
        this,
        FragmentBottomSheetRpVerifyBinding::inflate
    )

    /**
     * Returns without touching any view when the fragment has no activity.
     */
    private fun populateViews(arguments: Bundle?) {
        val resources = resources
        val activity = activity ?: return
        binding.tvTitle.text = arguments?.getString(ARG_KEY_TITLE)
        val desc = arguments?.getString(ARG_KEY_DESC)
        if (desc.isNullOrEmpty()) {
            binding.tvDesc.visibility = View.GONE
        } else {
            binding.tvDesc.visibility = View.VISIBLE
            binding.tvDesc.text = resources.getString(R.string.rp_verify_desc_icon_format, desc)
        }

        if (arguments?.getBoolean(ARG_KEY_TITLE_SUB_SHOW) == true) {
            val highLightText = resources.getString(R.string.rp_verify_title_sub_higtlight)
            val fullText = resources.getString(R.string.rp_verify_title_sub_format, highLightText)
            val ss = SpannableString(fullText)
            // Relies on the formatted text containing the highlight text, because indexOf returns
            // -1 otherwise. Both spans cover [startIndex, endIndex), for example 4 to 8 for a
            // 4-character highlight found at index 4.
            val startIndex = fullText.indexOf(highLightText)
            val endIndex = startIndex + highLightText.length
            ss.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        activity,
                        R.color.ui_theme_primary
                    )
                ),
                startIndex,
                endIndex,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            // Makes the same range tappable and opens "feedback_page" through PageRouter with a
            // fixed initStayRowTitle value.
            ss.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    HashMap<String, Any>()
                        .apply { put("initStayRowTitle", "为什么要实人认证") }
                        .let { PageRouter.getInstance().openPage(this@RpVerifyBottomSheetDialogFragment.activity, "feedback_page", it, null) }
                }

                // Keeps the highlight's colour but drops the underline that clickable spans draw
                // by default.
                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                }
            }, startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            // Without LinkMovementMethod the TextView would not deliver taps to the ClickableSpan.
            binding.tvTitleSub.movementMethod = LinkMovementMethod.getInstance()
            binding.tvTitleSub.setHintTextColor(
                ContextCompat.getColor(
                    activity,
                    android.R.color.transparent
                )
            )
            binding.tvTitleSub.visibility = View.VISIBLE
            binding.tvTitleSub.text = ss
        } else {
            binding.tvTitleSub.visibility = View.GONE
        }

        binding.btnClose.setOnClickListener {
            close()
        }

        binding.btnVerify.setOnClickListener {
            // Each tap starts a new verification, and its result, null included, is passed to the
            // callback unchanged.
            RpVerifyManager.instance.startVerify(object : RpVerifyManager.VerifyCallback {
                override fun onResult(isPass: Boolean?) {
                    resultCallback?.onVerifyResult(isPass)
                }
            })
        }
    }

    private fun close() {
        // In a BottomSheetDialog, reaching STATE_HIDDEN dismisses the dialog, so this path also
        // ends in onDismiss and reaches the host.
        mBottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only the attaching context is checked, so a parent fragment that implements these
        // interfaces is not picked up.
        if (context is ResultCallback) {
            resultCallback = context
        }

        if (context is DialogInterface.OnDismissListener) {
            dismissListener = context
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val ctx = activity
        if (ctx != null) {
            val dialog = BottomSheetDialog(ctx, R.style.BottomFileCreateDialogStyle)
            val contentView = binding.root
            // Reading binding here inflates it, and populateViews must run before the content is
            // shown.
            populateViews(arguments)
            dialog.setContentView(contentView)
            // After setContentView, the content's parent is the sheet container, which the cast
            // assumes is a FrameLayout and from which the behavior is read.
            val parent = contentView.parent as FrameLayout
            parent.setBackgroundResource(android.R.color.transparent)
            mBottomSheetBehavior = BottomSheetBehavior.from(parent)
            // Size the sheet to the laid-out content so it opens fully expanded
            contentView.post {
                // Runs after layout, so the height is measured: content 600 px tall gives a 600 px
                // container and a 600 px peek height.
                val height = contentView.height
                val params = parent.layoutParams
                params.height = height
                parent.layoutParams = params
                mBottomSheetBehavior.peekHeight = height
            }
            return dialog
        }
        // Without an activity, a plain dialog with no content is returned and mBottomSheetBehavior
        // stays unset.
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Notifies the host after the fragment's own dismissal handling, and RpVerifyActivity
        // finishes in response.
        dismissListener?.onDismiss(dialog)
    }

    fun interface ResultCallback {
        fun onVerifyResult(isPass: Boolean?)
    }

}
