/*
 * Shows a bottom sheet after a shared item has been copied, built from values passed in its
 * arguments bundle, and reports button taps to a listener set by the caller. newInstance writes
 * the bundle. onCreateDialog builds the dialog, then calls initParams, initView and bindViewModel
 * in turn. The push toggle's look comes from the view model's live data. Tapping the toggle either
 * updates the setting through the view model or asks for notification permission. Dismissing the
 * sheet calls the listener's negative action.
 */
package com.mivano.databox.community.share.receive.successdialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.mivano.common.activity.BaseBottomSheetDialogFragment
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.config.onbarding.task.OnBoardingTaskManager
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.NotificationHelper
import com.mivano.common.util.RxUtil
import com.mivano.databox.community.share.receive.ShareReceiveCopySuccessViewModel
import com.mivano.databox.community.share.receive.ShareReceiveHelper
import com.mivano.databox.documentsupport.service.idl.batch.CouponResponse
import com.mivano.databox.receive.R
import com.mivano.databox.receive.databinding.FragmentBottomSheetShareReceiveCopySuccessBinding
import com.mivano.databox.uikit.activity.inflateViewBinding
import com.mivano.databox.uikit.widgets.BaseBottomSheetDialog
import kotlin.jvm.JvmStatic

class ShareReceiveCopySuccessBottomSheetFragment : BaseBottomSheetDialogFragment() {

    private val binding by inflateViewBinding(FragmentBottomSheetShareReceiveCopySuccessBinding::inflate)

    private val viewModel by viewModels<ShareReceiveCopySuccessViewModel>()

    interface OnShareReceiveCopySuccessClickListener {
        fun onActionNegative()
        fun onActionPositive()
    }

    /**
     * Kept only in this field, not in the arguments, so it is null after the fragment is recreated
     * until setListener is called again; every call uses ?. and then does nothing.
     */
    private var listener: OnShareReceiveCopySuccessClickListener? = null

    private var pageName: String? = null
    private var pageSpmCnt: String? = null
    private var positiveEventName: String? = null

    fun setListener(listener: OnShareReceiveCopySuccessClickListener) {
        this.listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without an activity the base dialog is returned and none of the views, params or
        // observers are set up.
        val ctx = activity ?: return super.onCreateDialog(savedInstanceState)
        return BaseBottomSheetDialog(
            ctx,
            R.style.BottomFileCreateDialogStyle,
            showFadeLine = true,
            adjustMode = 1
        ).also { dialog ->
            val dialogContentView = binding.root
            // Reads the tracking names first, so they are in place for the click handlers set in
            // initView and for getPageName and getPageSpmCnt.
            initParams()
            initView()
            bindViewModel()
            dialog.addView(dialogContentView)
        }
    }

    private fun initParams() {
        pageName = arguments?.getString(KEY_ARG_PAGE_NAME)
        pageSpmCnt = arguments?.getString(KEY_ARG_PAGE_SPM_CNY)
        positiveEventName = arguments?.getString(KEY_ARG_POSITIVE_EVENT_NAME)
    }

    private fun bindViewModel() {
        // Observes with the fragment as lifecycle owner, so updates stop once the fragment is
        // destroyed.
        viewModel.getPushEnableLiveData().observe(this) { userCloudConfig ->
            val shareLinkUpdateNotifyEnable = ((userCloudConfig?.enableShareLinkUpdateNotify
                ?: false) == true)
            // Multiplying by -1 gives the negated attribute, which Android state sets read as "not
            // checked": enabled gives [state_checked], disabled or a null config gives
            // [-state_checked].
            binding.ivPushEnable.setImageState(
                intArrayOf(
                    android.R.attr.state_checked * (if (shareLinkUpdateNotifyEnable) 1 else -1)
                ), true
            )
            // Mirrors the same flag so the click handler can read the current state from the view.
            binding.ivPushEnable.isActivated = shareLinkUpdateNotifyEnable
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        listener?.onActionNegative()
        OnBoardingTaskManager.getFileTransferMarkTime()
        super.onDismiss(dialog)
    }

    private fun initView() {
        val ctx = activity ?: return
        val pathName = arguments?.getString(KEY_ARG_PATH_NAME)
        // A missing title falls back to the default success string.
        val title = arguments?.getString(KEY_ARG_TITLE)
            ?: getString(R.string.share_copy_action_success)
        // Null when newInstance skipped the key for a null coupon or the value has another type;
        // showCoupon then gets null.
        val couponResponse = arguments?.getSerializable(KEY_ARG_COUPON) as? CouponResponse
        val openPushEnable = arguments?.getBoolean(KEY_ARG_OPEN_PUSH_ENABLE) ?: false
        with(binding) {
            tvTitle.text = title
            // A null or empty path hides the whole path row rather than showing a blank one.
            if (!pathName.isNullOrEmpty()) {
                layoutPathInfo.visibility = View.VISIBLE
                tvPathInfo.text = pathName
            } else {
                layoutPathInfo.visibility = View.GONE
            }
            // Logs the click with the names read by initParams, then calls the listener's positive
            // action.
            RxUtil.setOnShakeProofClickListener(tvActionPositive) {
                SpmUtil.click(pageSpmCnt, pageName, positiveEventName)
                listener?.onActionPositive()
            }
            with(ShareReceiveHelper) { couponResponse.showCoupon(layoutCoupon) }
            layoutPush.visibility = if (openPushEnable) View.VISIBLE else View.GONE
            ivPushEnable.setOnClickWithTracking {
                // The target state is the inverse of the current one: an activated icon means this
                // tap turns push off.
                val openPushEnableAfterClick = !ivPushEnable.isActivated
                SpmUtil.click(
                    pageSpmCnt,
                    pageName,
                    "Button-click_open_notification",
                    mutableMapOf(
                        "type" to if (openPushEnableAfterClick) "open" else "close"
                    )
                )
                // Turning on: if notifications are already allowed the setting is saved at once;
                // otherwise only permission is requested and the view model is not updated here.
                if (openPushEnableAfterClick) {
                    // ask for notification permission when it is not granted yet
                    with(NotificationHelper) {
                        if (notificationsEnabled(ctx)) {
                            viewModel.updateSharePushEnable(true)
                        } else {
                            ctx.requestNotification()
                        }
                    }
                } else {
                    // Turning off needs no permission check.
                    viewModel.updateSharePushEnable(false)
                }
            }
        }
    }

    /**
     * Adds nothing to the base arguments.
     */
    override fun getPageArgs(): Map<String, String> {
        return super.getPageArgs()
    }

    override fun getPageName(): String? {
        return pageName
    }

    override fun getPageSpmCnt(): String? {
        return pageSpmCnt
    }

    companion object {
        const val KEY_ARG_TITLE = "key_arg_title"
        const val KEY_ARG_PATH_NAME = "key_arg_path_name"
        const val KEY_ARG_COUPON = "key_arg_coupon"
        const val KEY_ARG_OPEN_PUSH_ENABLE = "key_arg_open_push_enable"
        const val KEY_ARG_PAGE_NAME = "key_arg_page_name"
        const val KEY_ARG_PAGE_SPM_CNY = "key_arg_page_spm_cnt"
        const val KEY_ARG_POSITIVE_EVENT_NAME = "key_arg_positive_event_name"

        @JvmStatic
        fun newInstance(
            title: String,
            pathName: String?,
            couponResponse: CouponResponse?,
            openPushEnable: Boolean,
            pageName: String,
            pageSpmCnt: String,
            positiveEventName: String,
        ): ShareReceiveCopySuccessBottomSheetFragment {
            return ShareReceiveCopySuccessBottomSheetFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_ARG_TITLE, title)
                    putString(KEY_ARG_PATH_NAME, pathName)
                    putBoolean(KEY_ARG_OPEN_PUSH_ENABLE, openPushEnable)
                    // Left out when null, so initView's cast yields null for a missing coupon.
                    if (couponResponse != null) {
                        putSerializable(KEY_ARG_COUPON, couponResponse)
                    }
                    putString(KEY_ARG_PAGE_NAME, pageName)
                    putString(KEY_ARG_PAGE_SPM_CNY, pageSpmCnt)
                    putString(KEY_ARG_POSITIVE_EVENT_NAME, positiveEventName)
                }
            }
        }
    }

}
