/*
 * Shows one share link passed in through the intent extra: its view, download and save counters,
 * its creation and expiry dates, and the shared files that ShareDetailViewModel loads. onCreate
 * must set shareItem before initView runs, because the page params, texts and click handlers all
 * read it. Cancelling the share and changing the expiry both call ApiClient and report back to the
 * caller through setResult, with RESULT_CANCELLED or RESULT_EXPIRATION_UPDATED stored under
 * RESULT_ACTION_KEY. The new expiry date arrives through onValidDateChosen, since this activity is
 * the listener of the date bottom sheet it opens.
 */
package com.mivano.databox.biz.share

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.mivano.databox.R
import com.mivano.databox.biz.BaseActivity
import com.mivano.databox.biz.share.adapter.ShareLinkItem
import com.mivano.databox.biz.share.adapter.SharePreviewAdapter
import com.mivano.databox.biz.share.focus.FocusConfig
import com.mivano.databox.biz.share.launch.ShareBottomSheetValidDateDialogFragment
import com.mivano.databox.idl.AbstractApiEventListener
import com.mivano.databox.idl.model.ShareCancelRequest
import com.mivano.databox.idl.model.ShareLinkModel
import com.mivano.databox.idl.model.ShareUpdateRequest
import com.mivano.databox.idl.`object`.file.FileObject
import unnamed.AnalyticsTracker
import unnamed.ApiClient
import unnamed.DensityUtil
import unnamed.ExpirationFormatter
import unnamed.LaunchValidDate
import unnamed.Logger
import unnamed.PreviewItem
import unnamed.ResourceUtil
import unnamed.ShareLinkTextFactory
import unnamed.SizeFormatter
import unnamed.TimeFormatUtil
import unnamed.ToastUtil

class ShareDetailActivity: BaseActivity(), ShareBottomSheetValidDateDialogFragment.OnShareBottomSheetValidDateDialogListener {
    companion object {
        /**
         * Used both to receive the item in onCreate and, after an expiry change, to return the
         * updated item in the result intent.
         */
        const val SHARE_ITEM_EXTRA = "extra_share_item"
        const val REQUEST_CODE = 2077

        // Values stored under RESULT_ACTION_KEY in the result intent
        const val RESULT_CANCELLED = 0
        const val RESULT_EXPIRATION_UPDATED = 1

        const val RESULT_ACTION_KEY = "result_action_key"
    }

    private lateinit var viewModel: ShareDetailViewModel
    private lateinit var shareItem: ShareLinkItem

    override fun getPageTrackId(): String {
        return "smartdrive.b20747204"
    }

    override fun getPageName2(): String {
        return "Page_sharingdetail"
    }

    /**
     * Reads the lateinit shareItem, so calling this before onCreate has set it throws
     * UninitializedPropertyAccessException.
     */
    override fun getPageParams(): Map<String, String> {
        return mutableMapOf(
                "share_id" to shareItem.shareId
        )
    }

    /**
     * A null or blank expiration shows the never-expired text; any other value is passed through
     * TimeFormatUtil.formatDate into the share_detail_expire_time template. Used for the first
     * display and again after an update.
     */
    private fun formatExpiration(expiration: String?): String {
        return if (expiration.isNullOrBlank()) {
            ResourceUtil.getString(R.string.never_expired)
        } else {
            String.format(ResourceUtil.getString(R.string.share_detail_expire_time), TimeFormatUtil.formatDate(expiration))
        }
    }

    /**
     * spm-cnt is always present; share_id is added only when an item is given, so
     * buildTrackingParams() yields one entry and buildTrackingParams(shareItem) yields two.
     */
    private fun buildTrackingParams(shareItem: ShareLinkItem? = null) = mutableMapOf<String, String>().apply {
        put("spm-cnt", pageTrackId)
        shareItem?.let { put("share_id", it.shareId) }
    }

    private fun initView() {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            finish()
        }

        findViewById<TextView>(R.id.tvCheckoutCount).text = shareItem.shareLinkModel.previewCount.toString()
        findViewById<TextView>(R.id.tvDownloadCount).text = shareItem.shareLinkModel.downloadCount.toString()
        findViewById<TextView>(R.id.tvSaveCount).text = shareItem.shareLinkModel.saveCount.toString()

        findViewById<TextView>(R.id.tvExpireTime).text = formatExpiration(shareItem.shareLinkModel.expiration)

        findViewById<TextView>(R.id.tvShareCreate).text = String.format(ResourceUtil.getString(R.string.share_detail_create_time),
                TimeFormatUtil.formatDate(shareItem.shareLinkModel.createdAt))

        // Cancel flow: a confirm dialog, then cancelShare. On success a result is set and the page
        // finishes, but only when the success sheet is dismissed, not when the request returns. On
        // failure a toast is shown and the page stays open.
        findViewById<TextView>(R.id.tvCancelShare).setOnClickListener {
            AnalyticsTracker.track(pageTrackId, pageName2, "Button-click_sharing_cancle", buildTrackingParams(shareItem))
            MaterialDialog(this).apply {
                title(R.string.cancel_share)
                message(R.string.cancel_share_message) {
                    lineSpacing(1.2f)
                }
                positiveButton(R.string.btn_confirm) {
                    ApiClient.getInstance().cancelShare(
                            ShareCancelRequest().apply {
                                shareId = shareItem.shareId
                            },
                            object : AbstractApiEventListener<Void>() {
                                override fun onSuccess(response: Void?) {
                                    // When DensityUtil reports the activity as no longer alive, no
                                    // sheet is shown and no result is set.
                                    if (DensityUtil.isActivityAlive(this@ShareDetailActivity)) {
                                        val cancelShareFragment = CancelShareSuccessBottomSheetFragment.newInstance()
                                        cancelShareFragment.onDismissListener = object : DialogInterface.OnDismissListener {
                                            override fun onDismiss(dialog: DialogInterface?) {
                                                // Reuses the activity's own launch intent as the
                                                // result, so it also still carries the
                                                // SHARE_ITEM_EXTRA it was started with.
                                                setResult(Activity.RESULT_OK, intent.apply {
                                                    putExtra(RESULT_ACTION_KEY, RESULT_CANCELLED)
                                                })
                                                finish()
                                            }
                                        }
                                        cancelShareFragment.show(supportFragmentManager, null)
                                    }
                                }
                                override fun onException(code: String?, reason: String?) {
                                    Logger.error("ShareDetailActivity", "cancel share", code, reason)
                                    ToastUtil.showToast(R.string.update_network_fail)
                                }
                            }
                    )
                }
                negativeButton(R.string.btn_cancel)
                show()
            }
        }

        // The label and the toast after copying make the same check: a non-blank sharePwd means
        // the copied text is described as link plus password.
        findViewById<TextView>(R.id.tvCopyLink).setText(
                if (!shareItem.shareLinkModel.sharePwd.isNullOrBlank()) R.string.copy_link_and_pwd else R.string.copy_link
        )

        findViewById<TextView>(R.id.tvCopyLink).setOnClickListener {
            AnalyticsTracker.track(pageTrackId, pageName2, "Button-click_sharing_copy", buildTrackingParams(shareItem))
            DensityUtil.copyToClipboard(this, ShareLinkTextFactory.buildLinkText(shareItem.shareLinkModel))
            ToastUtil.showToast(
                    if(!shareItem.shareLinkModel.sharePwd.isNullOrBlank()) R.string.share_link_and_pwd_copied else R.string.share_link_copied
            )
        }

        findViewById<RelativeLayout>(R.id.layoutShareExpireDate).setOnClickListener {
            AnalyticsTracker.track(pageTrackId, pageName2, "Button-click_sharing_valid_for_someday", buildTrackingParams(shareItem))

            // If the files have not loaded yet, value is null and toString gives the text "null".
            // Otherwise it gives the list form, for example "[a, b]".
            ShareBottomSheetValidDateDialogFragment
                    .newInstance(fileIds = viewModel.getFiles().value?.map { it.fileId }.toString())
                    .show(supportFragmentManager, null)
        }

        // Null or empty lists are ignored. For two files of 100 and 300 bytes the subtitle gets
        // count 2 and SizeFormatter.format(400). A new adapter is built on every emission.
        viewModel.getFiles().observe(this) {
            if (!it.isNullOrEmpty()) {
                val totalSize = it.fold(0L) { acc, item ->
                    acc + item.size
                }

                findViewById<TextView>(R.id.tvSubTitle).text = String.format(
                        ResourceUtil.getString(R.string.share_detail_sub_title),
                        it.size,
                        SizeFormatter.format(totalSize)
                )

                findViewById<RecyclerView>(R.id.recyclerView).run {
                    adapter = SharePreviewAdapter(it.map { item -> PreviewItem(item) })

                    FocusConfig.bindFocusScroll(this)
                }
            }
        }
    }

    /**
     * The chosen date is turned into the request's expiration string by ExpirationFormatter. A
     * success callback with a null model is handled like a failure. The page is not finished here,
     * so the user stays on it after the update.
     */
    override fun onValidDateChosen(launchValidDate: LaunchValidDate) {
        ApiClient.getInstance().updateShare(
                ShareUpdateRequest().apply {
                    this.shareId = shareItem.shareId
                    this.expiration = ExpirationFormatter.format(launchValidDate)
                },
                object : AbstractApiEventListener<ShareLinkModel>() {
                    override fun onSuccess(shareLinkModel: ShareLinkModel?) {
                        if (shareLinkModel == null) {
                            Logger.error("ShareDetailActivity", "update expiration", "API error", "null response")
                            ToastUtil.showToast(R.string.update_network_fail)
                            return
                        }

                        // Takes the expiration from the server response rather than the chosen
                        // date, so the label shows what the server stored.
                        val expiration = shareLinkModel.expiration
                        findViewById<TextView>(R.id.tvExpireTime).text = formatExpiration(expiration)

                        ToastUtil.showToastText(String.format(ResourceUtil.getString(R.string.share_detail_update_expiration_success),
                                formatExpiration(expiration)))

                        setResult(Activity.RESULT_OK, intent.apply {
                            // apply changes shareItem.shareLinkModel in place, so later copies of
                            // the link and any further results see the new expiry. If the share is
                            // then cancelled, the same intent's RESULT_ACTION_KEY is overwritten
                            // with RESULT_CANCELLED.
                            putExtra(SHARE_ITEM_EXTRA, ShareLinkItem(shareItem.shareLinkModel.apply {
                                this.expiration = expiration
                            }))
                            putExtra(RESULT_ACTION_KEY, RESULT_EXPIRATION_UPDATED)
                        })
                    }

                    override fun onException(code: String?, reason: String?) {
                        Logger.error("ShareDetailActivity", "update expiration", code, reason)
                        ToastUtil.showToast(R.string.update_network_fail)
                    }

                }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_share_detail)

        viewModel = ViewModelProvider(this).get(ShareDetailViewModel::class.java)

        // as? gives null both when the extra is missing and when it has another type. Finishing
        // and returning then keeps initView from reading a shareItem that was never set.
        val item = intent?.getSerializableExtra(SHARE_ITEM_EXTRA) as? ShareLinkItem
        if (item == null) {
            finish()
            return
        }

        shareItem = item

        initView()
        // Called after initView, which has already attached the observer that fills the subtitle
        // and list.
        viewModel.loadFiles(shareItem)
    }
}
