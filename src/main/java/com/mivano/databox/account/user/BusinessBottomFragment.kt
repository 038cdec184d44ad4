/*
 * Shows a bottom sheet for a user whose drive usage is over its quota. It shows used and total
 * size, an over-limit bar with a percentage, and buttons to clear space or pay for capacity. The
 * companion entry points resolve a FragmentActivity and skip bridge web views and already-shown
 * instances found by TAG. They also start a capacity refresh and build the fragment through
 * newInstance, which packs the subtitle, scene, analysis code and a capacity snapshot into
 * arguments. onCreateDialog wraps the view from initContentView in a BaseBottomSheetDialog, and
 * initContentView reads everything it needs back from those arguments.
 */
package com.mivano.databox.account.user

import android.app.Dialog
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.common.activity.BaseBottomSheetDialogFragment
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.develop.DevEnvManager
import com.mivano.common.log.TraceUtil
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.SizeUtil
import com.mivano.databox.account.R
import com.mivano.databox.account.databinding.FragmentBusinessQuotaExhaustedBinding
import com.mivano.databox.account.service.idl.DriveCapacityDetails
import com.mivano.databox.account.service.idl.UserCapacityLimitScene
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.exchanger.moduleinterface.WebViewModuleApi
import com.mivano.databox.library.AppContext
import com.mivano.databox.uikit.widgets.BaseBottomSheetDialog
import kotlinx.coroutines.launch

class BusinessBottomFragment : BaseBottomSheetDialogFragment() {

    companion object {
        const val TAG = "BusinessBottomFragment"
        const val ARG_KEY_SUBTITLE = "arg_key_subtitle"
        const val ARG_KEY_ANALYSIS_CODE = "arg_key_analysis_code"
        const val ARG_KEY_SCENE = "arg_key_scene"
        const val ARG_KEY_CAPACITY_DETAIL = "arg_key_capacity_detail"

        @JvmStatic
        @JvmOverloads
        fun newInstance(subtitle: String? = null, scene: String? = null, analysisCode: String? = null): BusinessBottomFragment {
            // Reads whatever capacity value the live data holds at call time; it does not wait for
            // the refresh launched by the show methods, so the sheet can show figures from before
            // that refresh.
            val capacityInfo = UserStatusManager.userCapacityInfoLiveData().value
            val capacityDetail = capacityInfo?.driveCapacityDetails

            val args = Bundle().apply {
                putString(ARG_KEY_SUBTITLE, subtitle)
                putString(ARG_KEY_ANALYSIS_CODE, analysisCode)
                putString(ARG_KEY_SCENE, scene)
                putSerializable(ARG_KEY_CAPACITY_DETAIL, capacityDetail)
            }
            return BusinessBottomFragment().apply {
                arguments = args
            }
        }

        @JvmStatic
        fun showInCurrentActivityWithRefresh(activity: FragmentActivity? = null, scene: String? = null, analysisCode: String? = null) {
            val currentActivity = activity ?: AppContext.getInstance()?.currentActiveActivity
            if (WebViewModuleApi.getInstance()?.checkActivityIsBaseBridgeWebView(currentActivity) == true) {
                return  // 不支持 BridgeWebViewActivity
            }
            if (currentActivity is FragmentActivity) {
                if (currentActivity.getSupportFragmentManager().findFragmentByTag(TAG) != null) {
                    return
                }
                currentActivity.lifecycleScope.launch {
                    UserStatusManager.getUserCapacityInfo()
                }
                // A null scene result means the scene is not limited, so nothing is shown, though
                // the refresh launched above still runs.
                val limitScene = UserStatusManager.findCapacityLimitScene(scene)
                if (limitScene == null) {
                    TraceUtil.trace(TAG, "scene=${scene} 不受限")
                    return
                }
                newInstance(limitScene.tip, scene, analysisCode)
                    .show(currentActivity.getSupportFragmentManager(), TAG)

            }
        }

        @JvmStatic
        fun showInCurrentActivity(sceneDisplay: String? = null, analysisCode: String? = null) {
            val currentActivity = AppContext.getInstance()?.currentActiveActivity
            if (WebViewModuleApi.getInstance()?.checkActivityIsBaseBridgeWebView(currentActivity) == true) {
                return  // 不支持 BridgeWebViewActivity
            }
            if (currentActivity is FragmentActivity) {
                if (currentActivity.getSupportFragmentManager().findFragmentByTag(TAG) == null) {
                    currentActivity.lifecycleScope.launch {
                        UserStatusManager.getUserCapacityInfo()
                    }
                    val fragment: BusinessBottomFragment =
                        newInstance(sceneDisplay, null, analysisCode)
                    fragment.show(currentActivity, TAG)
                }
            }
        }
    }


    /**
     * Inflated once per fragment instance; initContentView fills it in and returns its root to the
     * dialog.
     */
    val binding: FragmentBusinessQuotaExhaustedBinding by lazy {
        FragmentBusinessQuotaExhaustedBinding.inflate(darkCompatLayoutInflater)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without an attached activity the base dialog is returned and no content view is built.
        val activity = activity ?: return super.onCreateDialog(savedInstanceState)

        val dialog = BaseBottomSheetDialog(activity, R.style.BottomFileCreateDialogStyle)
        dialog.setPaddingHorizontal(0F)
        dialog.setPaddingTopVisible(false)
        dialog.isFitToContents = true
        dialog.addView(initContentView())
        return dialog
    }

    fun initContentView(): View {

        val analysisCode = arguments?.getString(ARG_KEY_ANALYSIS_CODE)
        val subtitle = arguments?.getString(ARG_KEY_SUBTITLE)
        val scene = arguments?.getString(ARG_KEY_SCENE)
        val capacityDetail = arguments?.getSerializable(ARG_KEY_CAPACITY_DETAIL) as? DriveCapacityDetails

        // Size labels and the bar are only set when a capacity snapshot was stored; otherwise the
        // layout keeps its defaults.
        capacityDetail?.let { capacityDetail ->
            val total = capacityDetail.driveTotalSize
            val used = capacityDetail.driveUsedSize
            binding.tvTotal.text = String.format("/%s", SizeUtil.getFormatSize(total.toDouble()))
            binding.tvUsed.text = SizeUtil.getFormatSize(used.toDouble())

            // True only when total is at least 1 and used exceeds total, so the ratio below never
            // divides by zero and only the over-limit state shows the red bar.
            if (total in 1 until used) {
                binding.progressExhausted.visibility = View.VISIBLE
                binding.ivExhausted.visibility = View.VISIBLE
                binding.tvPercentageLimit.visibility = View.VISIBLE

                // Example: total 100 and used 150 give a ratio of 0.5, which displays as "50".
                // Total 1000 and used 1005 give 0.5 percent, which displays as "0.5". Anything
                // below 0.1 percent is shown as "0.1" so the label never reads zero.
                val diff = used - total
                val ratio = diff.toDouble() / total.toDouble()
                val percentage = ratio * 100
                val percentageText = if (percentage < 1) {
                    if (percentage < 0.1) {
                        "0.1"
                    } else {
                        "%.1f".format(percentage)
                    }

                } else {
                    "%.0f".format(percentage)
                }

                binding.tvPercentageLimit.text =
                    getString(
                        R.string.business_quota_exhausted_capacity,
                        percentageText + "%"
                    )
                var weight1 = 1
                var weight2 = 1

                // The larger segment gets the integer ratio capped at 99 and the other keeps 1.
                // For example, total 100 and used 350 give weight2 = 2; total 100 and used 150
                // give weight1 = 2. Both weights stay at least 1, so neither segment disappears.
                if (diff >= total) {
                    weight2 = (ratio.toInt()).coerceAtMost(99)
                } else {
                    weight1 = ((total.toDouble() / diff).toInt()).coerceAtMost(99)
                }

                (binding.progressNormal.layoutParams as? LinearLayout.LayoutParams)?.let {
                    it.weight = 1F * weight1
                }
                (binding.progressExhausted.layoutParams as? LinearLayout.LayoutParams)?.let {
                    it.weight = 1F * weight2
                }
                // The weights are changed on the existing layout params without calling
                // setLayoutParams, so a layout pass must be requested for the new split to take
                // effect.
                binding.layoutProgress.requestLayout()
                binding.layoutProgress.invalidate()
            } else {
                binding.progressExhausted.visibility = View.GONE
                binding.ivExhausted.visibility = View.GONE
                binding.tvPercentageLimit.visibility = View.GONE
            }
        }

        // If the user matches none of the three identities, the button keeps the text defined in
        // the layout.
        if (AccountModuleApi.getInstance().isUserIdentityMember()) {
            binding.btQuota.setText(R.string.business_opening_member)
        } else if (AccountModuleApi.getInstance().isUserIdentityVip()) {
            binding.btQuota.setText(R.string.business_upgrade_membership)
        } else if (AccountModuleApi.getInstance().isUserIdentitySVip()) {
            binding.btQuota.setText(R.string.business_more_capacity)
        }

        binding.tvQuotaHint.text =
            SpannableStringBuilder(subtitle ?: getString(R.string.business_quota_exhausted_hint))
        // Without this movement method, any clickable spans in the hint text would not respond to
        // taps.
        binding.tvQuotaHint.setMovementMethod(LinkMovementMethod.getInstance())

        binding.btClean.setOnClickWithTracking {
            SpmUtil.click(getPageSpmCnt(), getPageName(), "Button-click_clear_space")
            // Opens the clearing page configured in DevEnvManager; the sheet stays open
            // afterwards.
            WebViewModuleApi.getInstance()?.bridgeWebLaunchUrl(context,DevEnvManager.getInstance().fileClearActionUrl)
        }

        binding.btQuota.setOnClickWithTracking {
            SpmUtil.click(
                getPageSpmCnt(),
                getPageName(),
                "Button-click_go_payment",
                mapOf("pay_for" to (analysisCode ?: ""))
            )
            // Only SVip users pass a source value to the business page; every other identity
            // passes null.
            val from = if (AccountModuleApi.getInstance().isUserIdentitySVip()) {
                "extra_capacity"
            } else {
                null
            }
            WebViewModuleApi.getInstance()?.bridgeWebLaunchBusinessPage(
                context,
                "capacity_over_limit",
                UserCapacityLimitScene.mapAnalysisCode(scene),
                null,
                from
            )
            // Dismisses the sheet after launching the payment page, unlike the clear-space button.
            dismiss()
        }

        return binding.root
    }

    /**
     * This page id and the page name below are sent with both click events in initContentView.
     */
    override fun getPageSpmCnt(): String {
        return "smartdrive.b11527608"
    }

    override fun getPageName(): String {
        return "Page_shortofstorage"
    }

}
