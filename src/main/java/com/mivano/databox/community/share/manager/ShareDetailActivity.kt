/*
 * Shows one share link's details (view, download and save counts, expiry, creation time, name,
 * thumbnails) and offers actions to cancel it, copy its link, change its expiry, open its contents
 * or appeal a block. A caller starts it through a launch overload, which packs the share id, an
 * optional ShareModel and a Mode into the intent. onCreate checks the id, asks
 * ShareDetailViewModel to load the share, and then bindViewModel attaches observers that redraw
 * the screen. User actions log a click and call the view model. Its observed results update the
 * views and write the changed ShareModel and a RESULT_ACTION_KEY code into the activity result.
 */
package com.mivano.databox.community.share.manager

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.activity.viewModels
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import com.afollestad.materialdialogs.MaterialDialog
import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.mivano.common.activity.BaseActivity
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.DateUtil
import com.mivano.common.util.FileUtil
import com.mivano.databox.community.share.ShareShowHelper
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.library.util.setClipboardPlainText
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.photos.myshare.MyShareAlbumDetailsActivity
import com.mivano.databox.photos.`object`.AlbumListItem
import com.mivano.databox.receive.R
import com.mivano.databox.receive.databinding.ActivityShareDetailBinding
import com.mivano.databox.share.helper.ShareValidDateHelper
import com.mivano.databox.share.helper.getVailName
import com.mivano.databox.share.launch.ShareBottomSheetValidDateDialogFragment
import com.mivano.databox.share.launch.ShareBottomSheetValidDateDialogFragment.OnShareBottomSheetValidDateDialogListener
import com.mivano.databox.share.model.LaunchValidDateModel
import com.mivano.databox.share.model.ShareModel
import com.mivano.databox.uikit.activity.inflateViewBinding

import kotlin.jvm.JvmStatic

/**
 * Shared详情
 */
class ShareDetailActivity : BaseActivity(), OnShareBottomSheetValidDateDialogListener {

    /**
     * Set in onCreate only after loading starts, and sent as share_id in every page and click
     * tracking map; it stays null if onCreate returns early.
     */
    var mShareId: String? = null
    override fun getPageName(): String = "Page_sharingdetail"
    override fun getPageSpmCnt(): String = "smartdrive.b20747204"
    /**
     * Built fresh on each call, so tracking always sees the current mShareId.
     */
    override fun getPageArgs(): Map<String, String?> = mutableMapOf("spm-cnt" to getPageSpmCnt(), "share_id" to mShareId, "from_source" to "file")

    val binding by inflateViewBinding(ActivityShareDetailBinding::inflate)
    val mViewModel by viewModels<ShareDetailViewModel>()

    /**
     * EDIT keeps the expiry row and copy button; VIEW hides both in the shareItem observer, which
     * also hides them in the appeal state.
     */
    enum class Mode {
        EDIT,
        VIEW
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        val intent = intent ?: return
        // A missing id ends the screen at once, and launch omits the id when it is null or empty,
        // so that case lands here.
        if (!intent.hasExtra(EXTRA_SHARE_ID)) {
            CustomToast.showToast(R.string.system_invalid_parameter)
            finish()
            return
        }

        val shareId = intent.getStringExtra(EXTRA_SHARE_ID) ?: return
        val shareItem = intent.getSerializableExtra(EXTRA_SHARE_ITEM) as? ShareModel
        // Loading starts before the observers are attached in bindViewModel; the ShareModel extra,
        // if any, is handed to the view model as well.
        mViewModel.loadShareAndFile(shareId, shareItem)
        mShareId = shareId
        initView()
        bindViewModel(mViewModel)
    }

    fun bindViewModel(viewModel: ShareDetailViewModel) {
        // The plain cast needs EXTRA_MODE in the intent, and every launch overload puts it there.
        val mode = intent.getSerializableExtra(EXTRA_MODE) as Mode
        viewModel.apply {
            // Rebuilds the whole detail area each time a ShareModel arrives, so later updates
            // overwrite the labels, visibility and click handlers set by earlier ones.
            shareItem.observe(this@ShareDetailActivity) { shareItem ->
                binding.apply {
                    tvCheckoutCount.text = shareItem.shareLinkModel.browseCount.toString()
                    tvDownloadCount.text = shareItem.shareLinkModel.downloadCount.toString()
                    tvSaveCount.text = shareItem.shareLinkModel.saveCount.toString()
                    // This text is the previous value that the shareValidDate observer compares
                    // against.
                    tvExpireTime.text =
                        ShareShowHelper.getExpirationText(shareItem.shareLinkModel.expiration)
                    tvShareCreate.text =
                        String.format(
                            ContextUtils.getString(R.string.share_detail_create_time),
                            DateUtil.formatDateTime(shareItem.shareLinkModel.createdAt)
                        )

                    // 取消分享
                    tvCancelShare.setOnClickWithTracking {
                        cancelShare()
                    }

                    // 复制分享链接
                    tvCopyLink.apply {
                        // Private links carry a password, so the label says that both will be
                        // copied.
                        text = if (shareItem.isPublic) {
                            context.getString(R.string.copy_link)
                        } else {
                            context.getString(R.string.copy_link_and_pwd)
                        }
                        setOnClickWithTracking {
                            copyShareMessage()
                        }
                    }

                    // 更多分享时长
                    ivArrowRight.visibility = if (shareItem.isVisible) View.INVISIBLE else View.VISIBLE
                    layoutShareExpireDate.setOnClickWithTracking {
                        if (!shareItem.isVisible) {
                            changeShareExpireDate(shareItem)
                        }
                    }

                    // 隐藏按钮
                    if (mode == Mode.VIEW || shareItem.isShowAppeal()) {
                        listOf(layoutShareExpireDate, tvCopyLink).forEach {
                            it.visibility = View.GONE
                        }
                    }

                    // Exactly one branch sets the name, description and detail action: album,
                    // photo collection, or plain files.
                    if (shareItem.isAlbum) {
                        val album = shareItem.shareLinkModel.album
                        tvName.text = album?.name ?: ""

                        // 自动裁剪文本
                        tvName.autoSplitText()

                        tvShareDesc.apply {
                            visibility = View.VISIBLE
                            // Missing counts fall back to zero, so an album with 3 images and no
                            // video count shows 3 and 0.
                            text = getString(R.string.num_of_images_and_videos, album?.imageCount ?: 0, album?.videoCount ?: 0)
                        }
                        tvCheckAction.onActionHandler(R.string.share_checkout_albun_list) {
                            val itemInfo = AlbumListItem.fromAlbumInfoModel(album) ?: return@onActionHandler
                            MyShareAlbumDetailsActivity.launch(this@ShareDetailActivity, itemInfo)
                        }
                    } else if (shareItem.isPhotoCollection) {
                        tvName.text = getString(R.string.share_album_compilation)
                        tvShareDesc.apply {
                            visibility = View.VISIBLE
                            text = shareItem.shareLinkModel.shareName
                        }
                        tvCheckAction.onActionHandler(R.string.share_checkout_collection_list) {
                            // Builds a display item with the collection title and a subtitle
                            // formatted with the current account's nickname.
                            val itemInfo = AlbumListItem(
                                "",
                                ContextUtils.getString(
                                    R.string.share_album_compilation
                                ),
                                ContextUtils.getContext().getString(
                                    R.string.share_album_compilation_user,
                                    AccountModuleApi.getInstance().getNickName()
                                )
                            )
                            MyShareAlbumDetailsActivity.launch(
                                this@ShareDetailActivity,
                                itemInfo,
                                ArrayList(with(ShareModel) { shareItem.allDriveFileList })
                            )
                        }
                    } else {
                        // Plain file shares hide the description but keep its space, since
                        // INVISIBLE still takes layout room.
                        tvName.text = shareItem.shareLinkModel.getVailName()

                        // 自动裁剪文本
                        tvName.autoSplitText()

                        tvShareDesc.visibility = View.INVISIBLE
                        tvCheckAction.onActionHandler(R.string.share_checkout_list) {
                            ShareDetailFileActivity.launch(this@ShareDetailActivity, shareItem.shareLinkModel)
                        }
                    }

                    // Handle exception status.
                    if (shareItem.isException) {
                        // illegal but can appeal
                        if (shareItem.isExceptionIllegal) {
                            // Runs after the type branch, so it overrides the label and tracked
                            // click that onActionHandler set; the new plain listener logs no
                            // tracking click.
                            tvCheckAction.apply {
                                text = context.getString(R.string.file_action_appeal)
                                setTextColor(ContextCompat.getColor(context, R.color.ui_theme_primary))
                                setOnClickListener {
                                    // Without a cover file the tap does nothing.
                                    val fileObject = shareItem.coverFileObject ?: return@setOnClickListener
                                    MainModuleApi.getInstance()?.openFlutterFileAppealPage(this@ShareDetailActivity, fileObject)
                                }
                            }

                            tvShareDesc.apply {
                                visibility = View.VISIBLE
                                typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                                // Falls back to share_error_forbidden when the model gives no
                                // specific string for the illegal case.
                                setText(
                                    with(ShareModel) { shareItem.getExceptionIllegalStringRes() }
                                        ?: R.string.share_error_forbidden
                                )
                            }
                        } else {
                            // others
                            tvCheckAction.apply {
                                // Other exception states show their status in red with no click
                                // action; a status without its own string shows
                                // share_unknown_status.
                                setText(
                                    ShareModel.getExceptionStringRes(shareItem)
                                        ?: R.string.share_unknown_status
                                )
                                setTextColor(ContextCompat.getColor(context, R.color.ui_red_primary))
                                setOnClickListener(null)
                            }

                            tvShareDesc.visibility = View.INVISIBLE
                        }
                    }
                }
            }

            shareFilesLiveData.observe(this@ShareDetailActivity) {
                binding.apply {
                    // Each thumbnail pair keeps its icon, and a null URL becomes an empty string.
                    thumbnailStack.setThumbnails(
                        ShareShowHelper.getFileListThumbnail(
                            it.first,
                            it.second
                        ).map { (url, icon) -> url.orEmpty() to icon }
                    )
                }
            }

            // After a cancel succeeds, a confirmation sheet is shown, and the result is written
            // and the screen closed only when that sheet is dismissed.
            cancelLiveData.observe(this@ShareDetailActivity) { canceledItem ->
                val fragment = CancelShareSuccessBottomSheetFragment.newInstance()
                fragment.setOnDismissListener {
                    intent.apply {
                        // The activity's own intent is reused as the result data, carrying the
                        // cancelled item and RESULT_ACTION_DELETE.
                        putExtra(EXTRA_SHARE_ITEM, canceledItem)
                        putExtra(RESULT_ACTION_KEY, RESULT_ACTION_DELETE)
                    }
                    setResult(RESULT_OK, intent)
                    finish()
                }
                fragment.show(this@ShareDetailActivity, null)
            }

            // Records the updated share as the result without closing, so returning later reports
            // RESULT_ACTION_UPDATE with the latest item.
            updateShareLink.observe(this@ShareDetailActivity) {
                intent.apply {
                    putExtra(EXTRA_SHARE_ITEM, it)
                    putExtra(RESULT_ACTION_KEY, RESULT_ACTION_UPDATE)
                }
                setResult(RESULT_OK, intent)
            }

            shareValidDate.observe(this@ShareDetailActivity) {
                val oldValidDate = binding.tvExpireTime.text
                binding.tvExpireTime.text = it
                // No toast on the first fill, when the old text is empty, or when the text is
                // unchanged; going from "7 days" to "30 days" shows the success toast with "30
                // days".
                if (oldValidDate.isNotEmpty() && oldValidDate != it) {
                    CustomToast.showToast(
                        getString(
                            R.string.share_detail_update_expiration_success,
                            it
                        )
                    )
                }
            }

            shareMessage.observe(this@ShareDetailActivity) {
                val isPublic = it.first
                val message = it.second
                // An empty message leaves the clipboard untouched and shows no toast.
                if (message.isEmpty()) {
                    return@observe
                }
                setClipboardPlainText(message)
                CustomToast.showToast(
                    if (isPublic) {
                        // Picks the toast text with the same isPublic rule as the copy button's
                        // label.
                        R.string.share_link_copied
                    } else {
                        R.string.share_link_and_pwd_copied
                    }
                )
            }
        }
    }

    /**
     * Declared inside the activity, so the tracking call uses this page's spm, name and args
     * before running the branch's action.
     */
    fun TextView.onActionHandler(
        @StringRes actionStringRes: Int,
        action: () -> Unit
    ) {
        setText(actionStringRes)
        setOnClickWithTracking {
            SpmUtil.click(getPageSpmCnt(), getPageName(), "Button-click_sharing_see_details", getPageArgs())
            action()
        }
    }

    fun TextView.autoSplitText() {
        // Defers the text splitting to a coroutine bound to the activity lifecycle, which starts
        // once the lifecycle is at least CREATED and is cancelled with it.
        lifecycleScope.launchWhenCreated {
            FileUtil.autoSplitText(this@autoSplitText)
        }
    }

    private fun initView() {
        binding.apply {
            ivBack.setOnClickWithTracking {
                onBackPressed()
            }
        }
    }

    /**
     * The file ids reach the dialog as the list's toString form, or null when the list is null.
     */
    fun changeShareExpireDate(mShareItem: ShareModel) {
        SpmUtil.click(getPageSpmCnt(), getPageName(), "Button-click_sharing_valid_for_someday",  getPageArgs())
        val shareFileIds: String? = mShareItem.shareLinkModel.fileIdList?.toString()
        val fragment = ShareBottomSheetValidDateDialogFragment.newInstance(
            fileIds = shareFileIds
        )
        // This activity implements the dialog's listener, and onValidDateSelected handles the
        // selection.
        fragment.show(this, null)
    }

    fun copyShareMessage() {
        SpmUtil.click(getPageSpmCnt(), getPageName(), "Button-click_sharing_copy", getPageArgs())
        // The copied text arrives through the shareMessage observer, which does the clipboard
        // write and the toast.
        mViewModel.onShareMessage(this)
    }

    fun cancelShare() {
        SpmUtil.click(getPageSpmCnt(), getPageName(), "Button-click_sharing_cancle", getPageArgs())
        // Only the confirm button starts the cancel; its outcome arrives through cancelLiveData.
        MaterialDialog(this).show {
            title(R.string.cancel_share)
            message(R.string.cancel_share_message) {
                lineSpacing(1.2f)
            }
            positiveButton(R.string.btn_confirm) {
                mViewModel.onShareCancel()
            }
            negativeButton(R.string.btn_cancel)
        }
    }

    override fun onValidDateSelected(launchValidDateModel: LaunchValidDateModel) {
        mViewModel.run {
            // Converts the picked option with ShareValidDateHelper before handing it to the view
            // model.
            onShareUpdateValidDate(ShareValidDateHelper.getValidDate(launchValidDateModel))
        }
    }

    companion object {
        const val EXTRA_SHARE_ITEM = "extra_share_item"
        const val EXTRA_SHARE_ID = "extra_share_id"
        const val EXTRA_MODE = "extra_mode"

        /**
         * Callers read this key from the result intent to tell a deletion (0) from an update (1).
         */
        const val RESULT_ACTION_KEY = "result_action_key"
        const val RESULT_ACTION_DELETE = 0
        const val RESULT_ACTION_UPDATE = 1

        @JvmStatic
        fun launch(
            context: Context,
            shareId: String?,
            mode: Mode
        ) {
            // Starts without a ShareModel extra or request code, so the caller gets no result
            // back.
            launch(context, shareId, null, mode, null)
        }

        @JvmStatic
        fun launch(
            context: Context,
            shareId: String?,
            shareItem: ShareModel?,
            mode: Mode
        ) {
            launch(context, shareId, shareItem, mode, null)
        }

        @JvmStatic
        fun launch(
            context: Context,
            shareId: String?,
            shareItem: ShareModel?,
            mode: Mode,
            requestCode: Int? = null
        ) {
            // A null or empty id is left out, so onCreate shows the invalid parameter toast and
            // finishes.
            val intent = Intent(context, ShareDetailActivity::class.java).apply {
                if (!shareId.isNullOrEmpty()) {
                    putExtra(EXTRA_SHARE_ID, shareId)
                }
                if (shareItem != null) {
                    putExtra(EXTRA_SHARE_ITEM, shareItem)
                }
                putExtra(EXTRA_MODE, mode)
                // SINGLE_TOP reuses this screen when it is already on top instead of stacking
                // another copy.
                addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            }

            val isActivityContext = context is Activity
            // Only an Activity given a request code starts this for result, and only then do the
            // setResult calls reach the caller.
            if (isActivityContext && requestCode != null) {
                (context as Activity).startActivityForResult(intent, requestCode)
            } else if (isActivityContext) {
                context.startActivity(intent)
            } else {
                // Android needs NEW_TASK when an activity is started from a context that is not an
                // Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
        }
    }
}
