/*
 * Shows a bottom sheet telling the user a share limit has been exceeded. newInstance stores the
 * subtitle and analysis code in the fragment arguments. onCreateDialog builds the sheet and fills
 * it through initContentView, which shows the quota button only for member identities and changes
 * the confirm button's background to match. The quota button opens a web business page and closes
 * the sheet. showInCurrentActivity puts the sheet over the current foreground activity, but skips
 * bridge web view pages and activities that aren't FragmentActivity, and does nothing while a
 * sheet tagged TAG is already present.
 */
package com.mivano.databox.community.share

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.mivano.common.activity.BaseBottomSheetDialogFragment
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.util.RxUtil
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.exchanger.moduleinterface.WebViewModuleApi
import com.mivano.databox.library.AppContext
import com.mivano.databox.receive.R
import com.mivano.databox.receive.databinding.DialogShareOverLimitBinding
import com.mivano.databox.uikit.widgets.BaseBottomSheetDialog

/**
 * 超额底弹窗提示
 */
class ShareLimitBottomFragment : BaseBottomSheetDialogFragment() {
    /**
     * The binding is inflated once, on first access from initContentView, so the dialog and its
     * content share one view tree.
     */
    private val bindingDelegate = lazy { DialogShareOverLimitBinding.inflate(darkCompatLayoutInflater) }

    val binding: DialogShareOverLimitBinding
        get() = bindingDelegate.value

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // When the fragment isn't attached to an activity, the default dialog is returned without
        // this sheet's content.
        val context = this.activity ?: return super.onCreateDialog(savedInstanceState)
        val dialog = BaseBottomSheetDialog(context, R.style.BottomFileCreateDialogStyle)
        dialog.setPaddingHorizontal(0f)
        dialog.setPaddingTopVisible(false)
        dialog.isFitToContents = true
        dialog.addView(initContentView())
        return dialog
    }


    private fun initContentView(): View {
        val analysisCode = arguments?.getString(ARG_KEY_ANALYSIS_CODE, null)
        val subTitle = arguments?.getString(ARG_KEY_SUBTITLE, null)

        // A missing subtitle shows as empty text.
        binding.tvQuotaHint.text = subTitle ?: ""
        // Members see both buttons, and the confirm button gets the outlined background.
        // Non-members see only the confirm button, with the gradient background.
        if (AccountModuleApi.getInstance().isUserIdentityMember()) {
            binding.btQuota.visibility = View.VISIBLE
            binding.btSure.setBackgroundResource(R.drawable.bg_radius_10_stroke_divider_secondary)
        } else {
            binding.btQuota.visibility = View.GONE
            binding.btSure.setBackgroundResource(R.drawable.bg_action_gradient_radius_10)
        }
        RxUtil.setOnShakeProofClickListener(binding.btQuota) {
            // If the web module instance is null, no page opens, but the sheet is still dismissed.
            WebViewModuleApi.getInstance()?.bridgeWebLaunchBusinessPage(
                context,
                "share_number_limit",
                "share_limit", null,
                "extra_share_limit"
            )
            dismiss()
        }
        binding.btSure.setOnClickWithTracking {
            dismiss()
        }
        return binding.root
    }

    companion object {
        @JvmOverloads
        @JvmStatic
        fun newInstance(subtitle: String? = null, analysisCode: String? = null): ShareLimitBottomFragment {
            val bundle = Bundle()
            bundle.putString(ARG_KEY_SUBTITLE, subtitle)
            bundle.putString(ARG_KEY_ANALYSIS_CODE, analysisCode)
            val fragment = ShareLimitBottomFragment()
            fragment.arguments = bundle
            return fragment
        }

        @JvmStatic
        fun showInCurrentActivity(sceneDisplay: String? = null, analysisCode: String? = null) {
            // If no activity is active, the null value fails the FragmentActivity check below and
            // nothing is shown.
            val context = AppContext.getInstance()?.currentActiveActivity
            //是webview的界面，不需要此弹窗
            val isBridgeWebView =
                WebViewModuleApi.getInstance()?.checkActivityIsBaseBridgeWebView(context) ?: false
            if (context is FragmentActivity && !isBridgeWebView) {
                // Repeated calls, such as two limit errors in a row, leave only the first sheet
                // showing.
                if (context.supportFragmentManager.findFragmentByTag(TAG) == null) {
                    newInstance(sceneDisplay, analysisCode).show(context, TAG)
                }
            }
        }

        const val TAG: String = "ShareLimitBottomFragment"
        const val ARG_KEY_SUBTITLE: String = "arg_key_subtitle"
        const val ARG_KEY_ANALYSIS_CODE: String = "arg_key_analysis_code"
    }
}
