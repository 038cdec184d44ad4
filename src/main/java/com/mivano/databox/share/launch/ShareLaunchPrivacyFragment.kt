/*
 * Shows a bottom-sheet page for creating private share links. The title and hints change depending
 * on whether the files come from the backup drive, the album drive or elsewhere. onViewCreated
 * reads the arguments, initializes the view model, observes its share-link result and then builds
 * the views. A tap on a share-type button asks the view model to create a link. The observed
 * result is routed to the clipboard, the system chooser, SMS or a platform channel, and then the
 * parent dialog is closed and mDismissListener is invoked. A clickable hint on backup/album pages
 * starts a move-to-folder flow whose result returns through onActivityResult.
 */
package com.mivano.databox.share.launch

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.mivano.common.activity.LaunchHost
import com.mivano.common.config.orange.OrangeCenter
import com.mivano.common.log.TraceUtil
import com.mivano.common.spm.SpmUtil
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.filecore.move.BaseSelectFileParams
import com.mivano.databox.filecore.move.BaseSelectModeEnum
import com.mivano.databox.filecore.spm.FileSourcePage
import com.mivano.databox.share.ITEM_DINGTALK
import com.mivano.databox.share.ITEM_QQ
import com.mivano.databox.share.ITEM_WECHAT
import com.mivano.databox.share.R
import com.mivano.databox.share.Type
import com.mivano.databox.share.TypeUI
import com.mivano.databox.share.channel.ShareChannel
import com.mivano.databox.share.channel.ShareChannelHelper
import com.mivano.databox.share.databinding.FragmentBottomSheetSharePrivacyBinding
import com.mivano.databox.share.helper.ShareSaveHelper
import com.mivano.databox.share.model.ShareModel
import com.mivano.databox.share.widgets.ShareTypeFlexBoxLayout
import com.mivano.databox.uikit.widgets.ThemeClickableSpan

/**
 * @description 创建与查看快传+相册备份分享时
 */
class ShareLaunchPrivacyFragment : ShareLaunchBaseFragment() {

    private lateinit var binding: FragmentBottomSheetSharePrivacyBinding
    /**
     * Depends on isFromBackupOrAlbum, which reads viewModel.mDriveId, so the name is only
     * meaningful after initViewModel has run.
     */
    override fun getPageName(): String {
        return if (isFromBackupOrAlbum()) "Page_file_sharing_homepage_backup" else "Page_file_fast_transfer_homepage"
    }
    /**
     * Stays null unless the "key_from_source_page" argument holds a FileSourcePage; tracking reads
     * the view model's own mFromSourcePage instead.
     */
    private var mFromSourcePage: FileSourcePage? = null
    override fun getPageSpmCnt(): String {
        return if (isFromBackupOrAlbum()) "smartdrive.b11833617" else "smartdrive.b11951922"
    }

    /**
     * Defaults to FILE and is replaced in initParams when the argument holds a ShareLaunchType.
     */
    private var mShareLaunchType = ShareLaunchType.FILE

    /**
     * When false, initView shows bannerErrorShare; missing arguments leave it true.
     */
    private var publicShareEnable = true

    val viewModel by viewModels<ShareLaunchPrivacyViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding =
            FragmentBottomSheetSharePrivacyBinding.inflate(darkCompatLayoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: initView reads viewModel.mDriveId and mFileList, so the view model must
        // be initialized before the views are built, and bindViewModel must observe before any
        // button can trigger createShareLink.
        initParams()
        initViewModel()
        bindViewModel()
        initView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Matches the request code passed to startMoveForResult from the hint span in initView.
        if (requestCode == MULTI_DRIVE_MOVE_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                MainModuleApi.getInstance()?.let {
                    // If data is null, or the drive id, folder id or mode extra is missing, the
                    // method returns early, skipping the move and leaving the parent dialog open;
                    // a missing folder name only becomes "".
                    it.handleDocumentMoveByParams(
                        viewModel.mFileList,
                        viewModel.mDriveId,
                        data?.getStringExtra("result_selected_folder_drive_id")
                            ?: return,
                        data.getStringExtra("result_selected_folder_id")
                            ?: return,
                        data.getStringExtra("result_selected_folder_name")
                            ?: "",
                        data.getStringExtra("result_select_mode_type")
                            ?: return,
                    )
                }
            }
            // Reached for any result code other than an early return, so a cancelled move still
            // closes the dialog.
            closeParentDialogFragment()
        }
    }

    private fun initParams() {
        mShareLaunchType =
            (arguments?.getSerializable("key_share_launch_type") as? ShareLaunchType)
                ?: ShareLaunchType.FILE
        arguments?.let {
            publicShareEnable = it.getBoolean("key_public_can_enable", true)
        }
        (arguments?.get("key_from_source_page") as? FileSourcePage)?.let {
            mFromSourcePage = it
        }
    }

    private fun initViewModel() {
        if (activity == null) {
            return
        }
        // Skipped when the fragment has no activity; bindViewModel then also returns early because
        // it needs the activity.
        viewModel.initViewModel(arguments)
    }

    private fun bindViewModel() {
        val context = activity ?: return
        // The pair holds the created ShareModel and the chosen type; the second element is cast to
        // Type and would throw if it held anything else.
        viewModel.getCreateShareLinkResultLiveData().observe(viewLifecycleOwner) {
            val shareModel: ShareModel = it.first
            val type = it.second as Type
            // share_id is always added, and from_source only when the view model has a source page
            // value.
            SpmUtil.click(getPageSpmCnt(), getPageName(), mapperTrackName(type), getSpmArgs().apply {
                put("share_id", shareModel.shareId)
                viewModel.mFromSourcePage?.value?.let {
                    put("from_source", it)
                }
            })
            // 去除父弹窗的dismiss listener
            removeParentDialogFragmentDismissListener()
            if (type == Type.PUBLIC) {
                val shareChannelClipboard = ShareChannelHelper.getShareChannelClipboard(
                    getString(R.string.privacy_share_success_clipboard_title),
                    getString(R.string.privacy_share_success_clipboard_subtitle)
                )
                // For PUBLIC, the dismiss listener is handed to the clipboard channel rather than
                // invoked here, so it fires when that channel dismisses.
                shareChannelClipboard.setDismissListener(mDismissListener)
                shareChannelClipboard.shareText(context, shareModel.shareLinkModel.shareFullMsg)
                closeParentDialogFragment()
            } else if (type == Type.MORE) {
                ShareChannelHelper.getShareChannelSystem(context.getString(R.string.action_more))
                    .shareText(context, shareModel.shareLinkModel.shareFullMsg)
                closeParentDialogFragment()
                mDismissListener?.invoke()
            } else if (type == Type.SMS) {
                ShareChannelHelper.getShareChannelSMS()
                    .shareText(context, shareModel.shareLinkModel.shareFullMsg)
                closeParentDialogFragment()
                mDismissListener?.invoke()
            } else if (type.umengType != null){ // 只要有umeng类型就可以使用channel
                val shareChannel = ShareChannelHelper.getShareChannel(type.umengType)
                sharePlatform(shareChannel, context, shareModel)
            } else {
                // Unknown types only trace and notify the listener, leaving the parent dialog
                // open.
                TraceUtil.trace("ShareLaunchPrivacyFragment", "createShareLink unknown type")
                mDismissListener?.invoke()
            }
        }
    }

    /**
     * Types other than these six yield an empty track name.
     */
    private fun mapperTrackName(type: Type): String {
        return when (type) {
            Type.WECHAT -> "Button-click_file_toWX"
            Type.SMS -> "Button-click_file_toSMS"
            Type.QQ -> "Button-click_file_toQQ"
            Type.DINGTALK -> "Button-click_file_toDingDing"
            Type.PUBLIC -> "Button-click_file_to_copy_link"
            Type.MORE -> "Button-click_file_to_more"
            else -> ""
        }
    }

    private fun getSpmArgs() = mutableMapOf(
        "file_id" to getFileIdForSpm()
    )

    fun getFileIdForSpm(): String {
        // Sends whatever toString of viewModel.mFileIds produces as the file_id tracking value.
        return viewModel.mFileIds.toString()
    }

    fun sharePlatform(
        shareChannel: ShareChannel,
        context: FragmentActivity,
        shareModel: ShareModel
    ) {
        val shareLinkModel = shareModel.shareLinkModel
        val thumbnailFileObject = shareModel.coverFileObject
        val shareUrl = shareLinkModel.shareUrl
        // An empty or null title falls back to shareMsg, and a null or empty subtitle becomes "".
        val shareTitle =
            if (shareLinkModel.shareTitle.isNullOrEmpty()) shareLinkModel.shareMsg else shareLinkModel.shareTitle
        val shareSubtitle = shareLinkModel.shareSubtitle.let {
            if (!it.isNullOrEmpty()) it else ""
        }
        // Runs on the activity's lifecycle scope and waits until it is at least CREATED, so the
        // share and the close survive the fragment's own view being torn down.
        context.lifecycleScope.launchWhenCreated {
            if (ShareSaveHelper.isShareModelMiniProgram(shareLinkModel.shareMode)) {
                val miniProgramPath = shareLinkModel.miniProgramPath
                val miniProgramThumbnail = shareLinkModel.miniProgramThumbnail
                // A missing cover object or a non-folder cover falls back to the file thumbnail.
                val defaultIconRes = if (thumbnailFileObject?.isFolder == true) {
                    R.drawable.share_thumbnail_folder
                } else {
                    R.drawable.share_thumbnail_file
                }
                shareChannel.shareMiniApp(
                    context,
                    miniProgramPath,
                    shareUrl,
                    shareTitle,
                    shareSubtitle,
                    miniProgramThumbnail,
                    defaultIconRes
                )
            } else if (ShareSaveHelper.isShareModelTxt(shareLinkModel.shareMode)) {
                shareChannel.shareText(context, shareLinkModel.shareFullMsg)
            } else {
                shareChannel.shareLink(
                    context,
                    shareUrl,
                    shareTitle,
                    shareSubtitle,
                    shareLinkModel.thumbnail
                )
            }
            // Closing and notifying happen after the channel call, whichever of the three share
            // modes was used.
            closeParentDialogFragment()
            mDismissListener?.invoke()
        }
    }

    private fun initView() {
        val context = context ?: return
        if (isFromBackupOrAlbum()) {
            binding.shareLaunchTitle.text = getString(R.string.share_type_public)
            val fullBackupDriveId =
                AccountModuleApi.getInstance().backupDriveId()
            // The full backup drive gets the share guide text; any other drive on this branch (the
            // album drive) gets the album guide.
            val str: String =
                getString(if (viewModel.mDriveId == fullBackupDriveId) R.string.share_privacy_share_guide else R.string.share_privacy_album_guide)
            val spannableString = SpannableString(str)
            spannableString.setSpan(
                ThemeClickableSpan({
                    MainModuleApi.getInstance()?.let {
                        // Proceeds only when this fragment is a LaunchHost; otherwise the tap does
                        // nothing.
                        if (this !is LaunchHost) return@ThemeClickableSpan
                        // The move starts from the first file's parent folder, or "root" when the
                        // list is empty or that parent is null.
                        val fromFileId = viewModel.mFileList.firstOrNull()?.parentFileId ?: "root"
                        val baseSelectFileParams = BaseSelectFileParams(
                            selectMode = BaseSelectModeEnum.MODE_MOVE,
                            fromDriveId = this.viewModel.mDriveId,
                            fromFolderId = fromFileId
                        )
                        it.startMoveForResult(this, baseSelectFileParams, MULTI_DRIVE_MOVE_REQUEST_CODE)
                    }
                }),
                str.length - 7,
                str.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.tvShareHint.text = spannableString
            binding.tvShareHint.visibility = View.VISIBLE
            // LinkMovementMethod is what lets the TextView dispatch taps to the clickable span.
            binding.tvShareHint.movementMethod = LinkMovementMethod.getInstance()
        } else {
            binding.shareLaunchTitle.text = getString(R.string.share_type_privacy)
            binding.tvShareHint.visibility = View.GONE
        }

        if (publicShareEnable) {
            binding.bannerErrorShare.visibility = View.GONE
        } else {
            binding.bannerErrorShare.visibility = View.VISIBLE
        }
        // One span instance colors the character at index 3 of the content text and the first two
        // characters of the valid-date text.
        val colorSpan = ForegroundColorSpan(ContextCompat.getColor(context, R.color.ui_theme_primary))
        val spannableSecondaryContent = SpannableString(getString(R.string.share_privacy_content))
        spannableSecondaryContent.setSpan(colorSpan, 3, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvSecondaryContent.text = spannableSecondaryContent

        val spannableValidDate = SpannableString(getString(R.string.share_privacy_valid_date))
        spannableValidDate.setSpan(colorSpan, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvValidDate.text = spannableValidDate

        binding.shareTypeFlexBoxLayout.bindTypeList(TYPE_LIST)
        binding.shareTypeFlexBoxLayout.setOnClickTypeListener(object : ShareTypeFlexBoxLayout.OnClickTypeListener {
            override fun onClickType(typeUI: TypeUI) {
                // The parent dialog fragment and the tapped type are passed on, and the result
                // comes back through the LiveData observed in bindViewModel.
                this@ShareLaunchPrivacyFragment.viewModel.createShareLink(
                    this@ShareLaunchPrivacyFragment.getParentDialogFragment(),
                    typeUI.type
                )
            }
        })
    }

    /**
     * 是否来自备份或相册
     */
    fun isFromBackupOrAlbum(): Boolean {
        // True when the current drive id equals the account's backup drive id or the main module's
        // album drive id.
        if (viewModel.mDriveId == AccountModuleApi.getInstance()
                .backupDriveId() || viewModel.mDriveId == MainModuleApi.getInstance()?.albumDriveId()
        ) {
            return true
        }
        return false
    }

    /**
     * 获取私密分享的分享日期
     * @return 分享的有效天数
     */
    fun getPrivacyShareValidDate(): Int {
        // A missing key gives "", which fails to parse, so both missing and non-numeric values
        // return DEFAULT_VALID_DATE; a value of "7" returns 7.
        val result = OrangeCenter.get("share_configs", "privacy_share_valid_date") ?: ""
        return try {
            Integer.parseInt(result)
        } catch (e: Exception) {
            DEFAULT_VALID_DATE
        }
    }

    /**
     * 获取私密分享的可访问人数
     * @return 分享的有效人数
     */
    fun getPrivacyShareValidMember(): Int {
        // Parses the same way as the valid date: "5" returns 5, while a missing or non-numeric
        // value returns DEFAULT_VALID_MEMBER.
        val result = OrangeCenter.get("share_configs", "privacy_share_valid_member") ?: ""
        return try {
            Integer.parseInt(result)
        } catch (e: Exception) {
            DEFAULT_VALID_MEMBER
        }
    }

    companion object {
        /**
         * Shared by startMoveForResult in initView and the check in onActivityResult.
         */
        const val MULTI_DRIVE_MOVE_REQUEST_CODE = 100
        const val RELEASE_PRIVATE_SHARE_FAQ_ID = "140"
        const val PRE_PRIVATE_SHARE_FAQ_ID = "161"
        const val DEFAULT_VALID_DATE = 1
        const val DEFAULT_VALID_MEMBER = 1
        /**
         * These buttons are bound to the flex box in initView, and each entry's type decides which
         * branch of bindViewModel handles the created link.
         */
        val TYPE_LIST =
            listOf(
                ITEM_WECHAT,
                ITEM_QQ,
                ITEM_DINGTALK,
                TypeUI(
                    R.string.share_action_copy,
                    R.drawable.ic_share_link_copy,
                    R.drawable.bg_share_link_copy,
                    Type.PUBLIC
                ),
                TypeUI(
                    R.string.action_more,
                    R.drawable.ic_more,
                    R.drawable.bg_share_action,
                    Type.MORE
                )
            )
    }
}
