/*
 * Shows one share's privacy details and lets the user copy its link or cancel it. The activity
 * first checks for a share id extra, then initialises the view model and observes three live data
 * streams. The share item fills in the name, file count, penalty text, saved state, expiry and
 * action buttons. The file list feeds the thumbnail stack. A cancel result shows a success sheet,
 * and dismissing that sheet returns the share to the caller. Cancelling goes through a
 * confirmation dialog before the view model is asked to act, and launch asks for a result only
 * when given an activity and a request code.
 */
package com.mivano.databox.community.share.manager

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.afollestad.materialdialogs.MaterialDialog
import com.mivano.common.activity.BaseActivity
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.spm.SpmUtil
import com.mivano.databox.community.share.ShareShowHelper
import com.mivano.databox.filecore.util.getThumbnailUrlByType
import com.mivano.databox.library.util.setClipboardPlainText
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.receive.R
import com.mivano.databox.receive.databinding.ActivitySharePrivacyDetailBinding
import com.mivano.databox.share.model.ShareModel
import com.mivano.databox.uikit.activity.inflateViewBinding

class SharePrivacyDetailActivity : BaseActivity() {

    val binding by inflateViewBinding(ActivitySharePrivacyDetailBinding::inflate)
    val viewModel by viewModels<SharePrivacyDetailViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Without a non-empty share id the screen closes at once, before the view model is
        // initialised or any observer is attached.
        if (intent.getStringExtra("extra_share_id").isNullOrEmpty()) {
            CustomToast.showToast(R.string.system_invalid_parameter)
            finish()
            return
        }

        viewModel.initViewModel()
        initView()
        bindViewModel(viewModel)
    }

    fun bindViewModel(viewModel: SharePrivacyDetailViewModel) {
        // This observer runs again for every new share item. Each branch below therefore sets both
        // states, visible or gone and enabled or disabled, so nothing from an earlier pass is left
        // behind.
        viewModel.getShareItem().observe(this) { shareModel ->
            binding.apply {
                shareModel.shareLinkModel.let {
                    tvName.text = it.shareName
                    val fileList = it.driveFiles
                    // An empty file list hides the summary. A list of 3 files shows the
                    // share_file_info text formatted with 3.
                    if (fileList.isEmpty()) {
                        tvShareDesc.visibility = View.GONE
                    } else {
                        tvShareDesc.visibility = View.VISIBLE
                        tvShareDesc.text = getString(R.string.share_file_info, fileList.size)
                    }

                    // 分享内容所触发的处罚文案
                    val filePunishSummary = it.filePunishSummary
                    if (!filePunishSummary.isNullOrEmpty()) {
                        tvShareError.visibility = View.VISIBLE
                        tvShareError.text = filePunishSummary
                    } else {
                        tvShareError.visibility = View.GONE
                    }

                    // The enabled flag follows the saved state, so the label's enabled styling
                    // matches the saved or not-saved text.
                    if (it.isShareSaved) {
                        tvShareState.isEnabled = true
                        tvShareState.setText(R.string.share_privacy_state_saved)
                    } else {
                        tvShareState.isEnabled = false
                        tvShareState.setText(R.string.share_privacy_state_not_save)
                    }

                    // 分享过期时间文案
                    val expireTime = it.expiration
                    tvExpireTime.text = ShareShowHelper.getExpirationText(expireTime)

                    // 操作按钮
                    val status = it.status
                    // A status that does not parse as an integer, such as "abc", counts as normal
                    // and leaves copying enabled. Only a parsed value above NORMAL_STATUS, such as
                    // "2", disables the button and shows displayStatus, or the default disabled
                    // text when that is null.
                    val statusValue = status.toIntOrNull()
                    if (statusValue != null && statusValue > NORMAL_STATUS) {
                        tvCopyLink.isEnabled = false
                        tvCopyLink.text = it.displayStatus ?: getString(R.string.share_privacy_action_disable)
                    } else {
                        tvCopyLink.isEnabled = true
                        tvCopyLink.text = getString(R.string.share_privacy_action_copy)
                        // The listener is set again on each normal update, so the copied text
                        // always comes from the latest share model's shareFullMsg.
                        tvCopyLink.setOnClickWithTracking { _ ->
                            SpmUtil.click("Button-click_copy_link")
                            copyShareMessage(it.shareFullMsg)
                        }
                    }
                    tvCancelShare.text = getString(R.string.share_privacy_action_cancel)
                    // The cancel action is offered whatever the status, unlike copying.
                    tvCancelShare.setOnClickWithTracking {
                        SpmUtil.click("Button-click_cancel_friend_transfer")
                        cancelShare()
                    }
                }
            }
        }

        viewModel.getShareFilesLiveData().observe(this) { files ->
            binding.thumbnailStack.setThumbnails(files.map { Pair(it.getThumbnailUrlByType().orEmpty(), it.iconResId) })
        }

        // Each cancel result shows a new success sheet. The activity finishes with the cancelled
        // share only after that sheet is dismissed.
        viewModel.getCancelLiveData().observe(this) { shareModel ->
            CancelShareSuccessBottomSheetFragment.newInstance().apply {
                setOnDismissListener {
                    finishWithResult(shareModel)
                }
            }.show(this, null)
        }
    }

    /**
     * The caller receives the share under extra_share_item, with result_action_key 0 and
     * RESULT_OK. This result matters only when launch used startActivityForResult.
     */
    fun finishWithResult(shareModel: ShareModel) {
        val intent = Intent()
        intent.putExtra("extra_share_item", shareModel)
        intent.putExtra("result_action_key", 0)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * The view model is asked to cancel only from the confirm button. The negative button just
     * closes the dialog.
     */
    private fun cancelShare() {
        MaterialDialog(this).show {
            title(R.string.cancel_share)
            message(R.string.cancel_share_message) {
                lineSpacing(1.2f)
            }
            positiveButton(R.string.btn_confirm) {
                viewModel.shareCancel()
            }
            negativeButton(R.string.btn_cancel)
        }
    }

    fun copyShareMessage(message: String?) {
        // A null or empty message copies nothing and shows no toast.
        if (message.isNullOrEmpty())
            return

        setClipboardPlainText(message)
        CustomToast.showToast(R.string.share_link_copied)
    }

    private fun initView() {
        binding.apply {
            ivBack.setOnClickWithTracking {
                onBackPressed()
            }
        }
    }

    override fun getPageName(): String = "Page_friend_transfer_detail"
    override fun getPageSpmCnt(): String = "smartdrive.b71480436"

    companion object {
        // 状态值 大于0为需要处罚和已处罚
        const val NORMAL_STATUS = 0

        fun launch(
            context: Context,
            shareId: String?,
            requestCode: Int? = null
        ) {
            val intent = Intent(context, SharePrivacyDetailActivity::class.java)
            // An empty id is left out of the intent, so the started activity shows the
            // invalid-parameter toast and closes.
            if (!shareId.isNullOrEmpty()) {
                intent.putExtra("extra_share_id", shareId)
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            val isActivityContext = context is Activity
            // A result is requested only from an activity with a request code. An activity without
            // one starts normally. Any other context gets FLAG_ACTIVITY_NEW_TASK, because it has
            // no activity task to start into.
            if (isActivityContext && requestCode != null) {
                (context as Activity).startActivityForResult(intent, requestCode)
            } else if (isActivityContext) {
                context.startActivity(intent)
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
        }
    }
}
