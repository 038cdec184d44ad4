/*
 * Builds a bottom sheet dialog that the user cannot drag away. It asks the user to accept a
 * privacy policy and reports the choice through the two constructor callbacks. onCreateDialog
 * inflates the layout, fixes the sheet at three quarters of the screen height and wires the
 * buttons. Either choice first makes the sheet hideable and hides it, and the sheet callback then
 * cancels the dialog. A clickable span in the tips text reveals a policy panel holding a web view,
 * which the layout's back button hides again. The hardware back key finishes the host activity
 * instead of closing the sheet.
 */
package com.mivano.databox.biz.notification

import android.app.Dialog
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.TextView
import com.mivano.databox.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlin.math.roundToInt
import unnamed.ActionClickableSpan
import unnamed.DensityUtil

class PrivacyPolicyTipsDialogFragment(
    val onAgree: () -> Unit,
    val onDisagree: () -> Unit
) : BottomSheetDialogFragment() {

    /**
     * Set in onCreateDialog before any button listener exists, so hideBottomSheet always finds it
     * initialised.
     */
    private lateinit var mBottomSheetBehavior: BottomSheetBehavior<FrameLayout>

    /**
     * Created lazily by findCachedView and emptied in onDestroyView, so cached views do not
     * outlive the fragment's view.
     */
    private var viewCache: HashMap<Int, View>? = null

    companion object PrivacyPolicyTipsCompanion {

        const val TAG = "NotificationBottomSheetDialogFragment"

        private const val PEEK_HEIGHT_RATIO = 0.75f
        private const val MARGIN_DP = 12F

        @JvmStatic
        fun newInstance(
            onAgree: () -> Unit,
            onDisagree: () -> Unit
        ) = PrivacyPolicyTipsDialogFragment(onAgree, onDisagree)
    }

    private fun hideBottomSheet() {
        // The behavior is made non-hideable at creation so the user cannot drag it away, so hiding
        // has to be re-enabled before the hidden state is requested.
        mBottomSheetBehavior.isHideable = true
        mBottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without an attached activity there is nothing to inflate against, so the default dialog
        // is returned with none of the content below.
        val activity = activity ?: return super.onCreateDialog(savedInstanceState)
        val dialog = BottomSheetDialog(activity, R.style.BottomFileCreateDialogStyle)
        val mRootView = View.inflate(activity, R.layout.fragment_privacy_policy_tips_dialog, null)


        val params = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // 12 dp converted to pixels gives equal gaps at the sides and bottom of the sheet; no top
        // margin is set.
        val margin = DensityUtil.dpToPx(activity, MARGIN_DP)
        params.leftMargin = margin
        params.rightMargin = margin
        params.bottomMargin = margin

        dialog.setContentView(mRootView, params)
        dialog.setCanceledOnTouchOutside(false)
        // Back is consumed (true) and closes the whole activity, so the prompt cannot be skipped
        // by dismissing the sheet alone; any other key returns false and keeps default handling.
        dialog.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                //返回键直接结束页面
                activity.finish()
                true
            } else {
                false
            }
        }

        val displayMetrics = DensityUtil.getDisplayMetrics(activity)
        val screenHeight = displayMetrics.heightPixels
        // Example: a 2000 px tall screen gives a peek height of 1500 px.
        val peekHeight = (screenHeight * PEEK_HEIGHT_RATIO).roundToInt()

        // setContentView wraps the inflated root in the BottomSheetDialog's sheet FrameLayout, so
        // this cast must stay after that call; before it the parent would be null.
        val frameLayout = mRootView.parent as FrameLayout
        frameLayout.setBackgroundResource(android.R.color.transparent)
        mBottomSheetBehavior = BottomSheetBehavior.from(frameLayout)
        mBottomSheetBehavior.addBottomSheetCallback(object :
            BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(view: View, newState: Int) {
                // The hidden state is only reachable through hideBottomSheet. Cancelling here
                // turns the hide into a dismissal, so any dismiss listener runs.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    //BottomSheetBehavior.STATE_HIDDEN状态下进行销毁
                    dialog.cancel()
                }
            }

            override fun onSlide(view: View, slideOffset: Float) {}
        })

        frameLayout.run {
            layoutParams = layoutParams.apply {
                // The container gets the same height as the peek height, so the sheet opens at 75%
                // of the screen and has no taller expanded state to drag to.
                height = peekHeight
            }
        }

        mBottomSheetBehavior.run {
            this.peekHeight = peekHeight
            isHideable = false
        }


        val webView: WebView = mRootView.findViewById(R.id.webView)
        webView.loadUrl("https://terms.example/legal-agreement/terms/privacy_policy.html")

        lateinit var policyLayout: View
        lateinit var backButton: View
        lateinit var positiveButton: View
        lateinit var negativeButton: View
        lateinit var policyTextView: TextView

        policyLayout = mRootView.findViewById(R.id.layoutPolicy)
        backButton = mRootView.findViewById(R.id.backButton)
        positiveButton = mRootView.findViewById(R.id.positiveButton)
        negativeButton = mRootView.findViewById(R.id.negativeButton)
        policyTextView = mRootView.findViewById(R.id.privacyPolicy)

        backButton.setOnClickListener {
            policyLayout.visibility = View.GONE
        }

        positiveButton.setOnClickListener {
            hideBottomSheet()
            // This listener only runs once the hide finishes and the callback cancels the dialog,
            // so onAgree comes after the sheet is gone. Setting it replaces the listener
            // DialogFragment registers for itself, which is why the fragment's onDismiss is
            // forwarded by hand.
            dialog.setOnDismissListener {
                this@PrivacyPolicyTipsDialogFragment.onDismiss(it)
                onAgree()
            }
        }

        negativeButton.setOnClickListener {
            hideBottomSheet()
            // Unlike agree, onDisagree runs at once while the sheet is still animating out, and
            // the dialog keeps its default dismiss handling.
            onDisagree()
        }

        // 隐私政策链接的点击
        val aliuserProtocalTarget = getString(R.string.aliuser_policy_protocal)

        val privacyPolicyText = String.format(
            getString(R.string.privacy_policy_tips_message),
            aliuserProtocalTarget
        )

        val spannableString = SpannableString(privacyPolicyText)
        // The formatted message must contain the target text, and start is its first occurrence.
        // Example: message "Read %s" with target "Policy" gives "Read Policy", a span from 5 to
        // 11.
        val start = privacyPolicyText.indexOf(aliuserProtocalTarget)
        spannableString.setSpan(
            ActionClickableSpan {
                policyLayout.visibility = View.VISIBLE
            },
            start,
            start + aliuserProtocalTarget.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // LinkMovementMethod routes taps on the text to the clickable span; without it the span
        // would not react.
        policyTextView.movementMethod = LinkMovementMethod.getInstance()
        policyTextView.text = spannableString

        return dialog
    }

    fun clearViewCache() {
        viewCache?.clear()
    }

    /**
     * Looks up views in the fragment's own view tree and caches hits by id. A null view or a
     * missing id returns null without caching, so the lookup is retried next time.
     */
    fun findCachedView(viewResId: Int): View? {
        val viewCache = this.viewCache ?: hashMapOf<Int, View>().also {
            this.viewCache = it
        }
        var cachedView = viewCache[viewResId]
        if (cachedView == null) {
            cachedView = view?.findViewById<View>(viewResId) ?: return null
            viewCache[viewResId] = cachedView
        }
        return cachedView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

}
