/*
 * Shows a bottom-sheet guide with a remote image and a button that opens the file backup settings
 * with a chosen source and then closes the sheet. onCreateDialog builds the dialog, attaches the
 * binding's root view and only then calls initView, which loads the image and wires the click
 * handler.
 */
package com.mivano.databox.channelbackup.common

import android.app.Dialog
import android.net.Uri
import android.os.Bundle

import com.mivano.common.activity.BaseBottomSheetDialogFragment
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.image.glide.GlideExt
import com.mivano.databox.channelbackup.R
import com.mivano.databox.channelbackup.databinding.FragmentBottomSheetOpenWeixinBackupGuideBinding
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.uikit.activity.inflateViewBinding
import com.mivano.databox.uikit.widgets.BaseBottomSheetDialog
import com.mivano.pantransfer.model.BackupSource

class WechatBackupGuideBottomSheetFragment : BaseBottomSheetDialogFragment() {
    val binding by inflateViewBinding(FragmentBottomSheetOpenWeixinBackupGuideBinding::inflate)

    companion object {
        @JvmStatic
        fun newInstance(): WechatBackupGuideBottomSheetFragment {
            return WechatBackupGuideBottomSheetFragment()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // When the fragment has no activity, the base dialog is returned without the guide view,
        // so initView never runs.
        val context = activity ?: return super.onCreateDialog(savedInstanceState)
        return BaseBottomSheetDialog(
            context,
            R.style.BottomFileCreateDialogStyle
        ).apply {
            addView(binding.root)
            initView()
        }
    }

    private fun initView() {
        // If buildGlideRequest returns null, the safe calls skip loading and the image view stays
        // empty.
        GlideExt.buildGlideRequest(binding.imageView)
            ?.load("https://img.alicdn.com/imgextra/i3/O1CN01BAiUC826g4YAqKxVe_!!6000000007690-49-tps-682-366.webp")
            ?.into(binding.imageView)
        binding.tvActionPositive.setOnClickWithTracking {
            // Opens the file backup settings with WeChat as the source
            activity?.let {
                // Navigation is skipped when getInstance() returns null or the activity is gone.
                MainModuleApi.getInstance()?.navigate(
                    it,
                    Uri.Builder().scheme("smartdrive")
                        .authority("setting")
                        .appendPath("openfilebackup")
                        .appendQueryParameter("src", BackupSource.WeChat.sourceName)
                        .build()
                )
            }

            // Runs whether or not navigation happened.
            dismiss()
        }
    }
}
