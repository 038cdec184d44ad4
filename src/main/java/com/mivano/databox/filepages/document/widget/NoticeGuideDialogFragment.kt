/*
 * Shows a bottom sheet that asks the user to allow notifications, on a transparent, undimmed
 * BaseBottomSheetDialog with no close icon, elevation or side padding. onCreateDialog inflates the
 * binding into the dialog and then calls initView to wire the two clicks. The action button logs a
 * click, requests notification permission and calls onDismiss, while the close icon only calls
 * onDismiss. onDismiss consumes the pending save-file notice flag, so the guide counts as shown
 * either way.
 */
package com.mivano.databox.filepages.document.widget

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater

import androidx.core.content.ContextCompat

import com.mivano.common.activity.BaseBottomSheetDialogFragment
import com.mivano.common.config.onbarding.GuideSetting
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.NotificationHelper
import com.mivano.common.util.setOnShakeProofClickListener
import com.mivano.databox.filepages.R
import com.mivano.databox.filepages.databinding.DialogBottomNoticeGuideBinding
import com.mivano.databox.uikit.widgets.BaseBottomSheetDialog
import com.mivano.databox.uikit.widgets.banner.BannerIconView

class NoticeGuideDialogFragment : BaseBottomSheetDialogFragment() {
    lateinit var binding: DialogBottomNoticeGuideBinding

    companion object {
        @JvmStatic
        @JvmOverloads
        fun newInstance(): NoticeGuideDialogFragment {
            return NoticeGuideDialogFragment()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // With no attached activity the default dialog is returned, so the binding is never
        // inflated and initView never runs.
        val activity = activity ?: return super.onCreateDialog(savedInstanceState)

        return BaseBottomSheetDialog(
            activity,
            R.style.BottomFileCreateDialogStyle
        ).run {
            hideCloseIcon(true)
            setCardElevation(0f)
            setBackground(ContextCompat.getColor(activity, android.R.color.transparent))
            window?.setDimAmount(0f)
            setPaddingHorizontal(0f)
            setPaddingTopVisible(false)

            // The binding must be assigned before initView, which reads it; the lateinit field
            // would throw otherwise.
            binding = DialogBottomNoticeGuideBinding.inflate(LayoutInflater.from(activity), null, false)

            addView(binding.root)

            initView()

            // run returns this configured dialog as onCreateDialog's result.
            this
        }
    }

    private fun initView() {
        SpmUtil.exposureManual("Exposure-push_request_sava_file")

        binding.bannerIconView.setClickListener(object: BannerIconView.OnBannerIconClickListener {
            override fun onActionClick(bannerView: BannerIconView) {
                SpmUtil.click("Button-click_push_request_sava_file_agree")

                context?.let { NotificationHelper.requestNotification(it) }

                // Calling onDismiss directly runs the flag consumption below; if the dialog is
                // null, nothing happens.
                dialog?.let { onDismiss(it) }
            }
        })
        binding.ivCloseNotice.setOnShakeProofClickListener {
            dialog?.let { onDismiss(it) }
        }

    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // The check means the flag is consumed only while the notice is still pending, so repeated
        // calls do nothing more.
        if (GuideSetting.isShowSaveFileNotice()) {
            GuideSetting.consumeShowSaveFileNotice()
        }
    }
}
