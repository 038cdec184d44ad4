/*
 * Shows a bottom sheet that lets the user share the files described by the fragment arguments as a
 * public link through third-party channels, the clipboard, a QR code or the system share sheet.
 * The view model is initialised first, then its LiveData are observed, then the two horizontal
 * action lists are built. A tap on an item asks the view model to create a share link. The result
 * then comes back through createShareLinkResultLiveData and is routed by type to a clipboard, QR,
 * system or platform share. Routes that make no link, and a disabled public share, close the
 * parent dialog and open the privacy share sheet instead.
 */
package com.mivano.databox.share.launch

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.image.glide.GlideExt
import com.mivano.common.log.TraceUtil
import com.mivano.common.spm.SpmUtil
import com.mivano.databox.exchanger.core.ModuleApiFactory
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.exchanger.moduleinterface.WebViewModuleApi
import com.mivano.databox.filecore.ShareType
import com.mivano.databox.filecore.idl.`object`.file.SupportThumbnailFile
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.share.R
import com.mivano.databox.share.Type
import com.mivano.databox.share.Type.DINGTALK
import com.mivano.databox.share.Type.ENCRYPTED
import com.mivano.databox.share.Type.FAST_LINK
import com.mivano.databox.share.Type.MORE
import com.mivano.databox.share.Type.PUBLIC
import com.mivano.databox.share.Type.QQ
import com.mivano.databox.share.Type.QR_CODE
import com.mivano.databox.share.Type.QZONE
import com.mivano.databox.share.Type.SINA
import com.mivano.databox.share.Type.WECHAT
import com.mivano.databox.share.Type.WECHAT_LINE
import com.mivano.databox.share.TypeUI
import com.mivano.databox.share.channel.ShareChannel
import com.mivano.databox.share.channel.ShareChannelHelper
import com.mivano.databox.share.databinding.FragmentBottomSheetSharePublicBinding
import com.mivano.databox.share.helper.ShareSaveHelper
import com.mivano.databox.share.helper.ShareValidDateHelper
import com.mivano.databox.share.mThirdTypeUIList
import com.mivano.databox.share.model.LaunchValidDateModel
import com.mivano.databox.share.model.ShareModel
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Also acts as the listener for the validity-date dialog, so a date picked there reaches the view
 * model through onValidDateSelected.
 */
class ShareLaunchPublicFragment : ShareLaunchBaseFragment(),
    ShareBottomSheetValidDateDialogFragment.OnShareBottomSheetValidDateDialogListener {

    /**
     * Set in onCreateView, so it may only be read from onViewCreated onward.
     */
    private lateinit var binding: FragmentBottomSheetSharePublicBinding
    val viewModel: ShareLaunchPublicViewModel by viewModels()

    /**
     * Third-party channel entries shown in rvChannelShare; the fixed actions below go in
     * rvNormalShare.
     */
    private val CHANNEL_TYPE_LIST = mThirdTypeUIList

    /**
     * Each entry pairs a label, icon and background with the Type that handleShareItemClick and
     * the result observer switch on.
     */
    private val NORMAL_TYPE_LIST = listOf(
        TypeUI(
            R.string.share_action_qr_code,
            R.drawable.ic_scan,
            R.drawable.bg_share_action,
            QR_CODE
        ),
        TypeUI(
            R.string.share_action_encryption,
            R.drawable.ic_share_encryption,
            R.drawable.bg_share_action,
            ENCRYPTED
        ),
        TypeUI(
            R.string.share_action_public,
            R.drawable.ic_share_public,
            R.drawable.bg_share_action,
            PUBLIC
        ),
        TypeUI(
            R.string.share_action_privacy_share,
            R.drawable.ic_share_fast,
            R.drawable.bg_share_action,
            FAST_LINK
        ),
        TypeUI(
            R.string.action_more,
            R.drawable.ic_more,
            R.drawable.bg_share_action,
            MORE
        ),
    )


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with darkCompatLayoutInflater rather than the given inflater; attachToRoot is
        // false because the fragment manager attaches the root.
        binding = FragmentBottomSheetSharePublicBinding.inflate(darkCompatLayoutInflater, container, false)
        return binding.root
    }

    /**
     * Order matters: the view model must hold its arguments before its LiveData are observed, and
     * both come before the adapters whose clicks call into it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModel()
        bindViewModel()
        initView()
    }

    private fun initViewModel() {
        val context = activity ?: return
        // Returns early without initialising when the fragment is not attached to an activity; the
        // same guard is used in bindViewModel and initView.
        viewModel.initViewModel(
            arguments,
            ShareValidDateHelper.makeValidDate(context, 2),
            ShareValidDateHelper.makeValidDate(context, 2)
        )
    }

    /**
     * The captured activity is reused as the context for every observer below, including the share
     * calls in the link-result observer.
     */
    private fun bindViewModel() {
        val context = activity ?: return

        // A true value turns on both action lists and the validity row; a false value leaves this
        // sheet and opens the privacy sheet with publicCanEnable = false.
        viewModel.enableShareLiveData.observe(viewLifecycleOwner) {
            if (it) {
                ShareLaunchViewHelper.updateEnable(binding.rvChannelShare, it)
                ShareLaunchViewHelper.updateEnable(binding.rvNormalShare, it)
                ShareLaunchViewHelper.updateEnable(binding.layoutShareValidDate, it)

                val canSetValidDate = it
                // The branch is reached only when the value is true, so the mask ends up hidden
                // here; its click toast matters only while it is visible.
                binding.shareTypeMask.visibility = if (canSetValidDate) View.GONE else View.VISIBLE
                binding.shareTypeMask.setOnClickListener {
                    CustomToast.showToast(
                        R.string.share_public_nonsupport_action
                    )
                }
            } else {
                openPrivacy(it)
            }
        }

        // Receives a pair of whether the period may be changed and the current validity model,
        // which may be null; a null model shows empty title and description.
        viewModel.launchValidDateModelLiveData.observe(viewLifecycleOwner) {
            val canSetValidDate = it.first
            val launchValidDateModel = it.second

            // init validData, 根据有效期返回结果，决定是否显示
            binding.tvShareValidDateTitle.text = launchValidDateModel?.title ?: ""
            binding.tvShareValidDateDesc.text = launchValidDateModel?.desc ?: ""
            // INVISIBLE rather than GONE keeps the row's layout fixed when the arrow is hidden.
            binding.ivArrowRight.visibility = if (canSetValidDate) View.VISIBLE else View.INVISIBLE
            // The row stays clickable in both cases, but a click only tracks and opens the dialog
            // when the period may be changed.
            binding.layoutShareValidDate.setOnClickWithTracking {
                if (canSetValidDate) {
                    SpmUtil.click(
                        getPageSpmCnt(),
                        getPageName(),
                        "Button-click_set_period",
                        getSpmArgs()
                    )
                    // to dialog select validData
                    val actionDialog = ShareBottomSheetValidDateDialogFragment.newInstance(
                        true,
                        launchValidDateModel?.id,
                        getFileIdForSpm(),
                    )
                    // Shown on the child fragment manager, so the dialog lives and dies with this
                    // fragment.
                    actionDialog.show(childFragmentManager, null)
                }
            }
        }

        // Delivers the created ShareModel together with the Type that was tapped; tracking for
        // every type except FAST_LINK happens here, after the link exists.
        viewModel.createShareLinkResultLiveData.observe(viewLifecycleOwner) {
            val shareModel = it.first
            val shareTypeUI = it.second

            val spmClickValue = mapperTrackName(shareTypeUI)
            // A new map is built on each call, so adding share_id and from_source does not affect
            // later events.
            val spmArgs = getSpmArgs()
            spmArgs["share_id"] = shareModel.shareId
            viewModel.mFromSourcePage?.value?.let {
                spmArgs["from_source"] = it
            }
            SpmUtil.click(
                getPageSpmCnt(),
                getPageName(),
                spmClickValue,
                spmArgs
            )

            // Reported once for every successful link creation, whatever the channel.
            ModuleApiFactory.get(MainModuleApi::class.java)?.doneShareTask()

            // Called before any branch below closes the parent dialog. The clipboard branch then
            // hands mDismissListener to the channel, MORE and unknown invoke it directly, and
            // platform shares invoke it at the end of sharePlatform.
            removeParentDialogFragmentDismissListener()
            // The encrypted and public actions both copy the full message. The title depends on
            // shareModel.isPublic rather than on the tapped type.
            if (shareTypeUI == ENCRYPTED || shareTypeUI == PUBLIC) {
                val clipboardTitle = if (shareModel.isPublic) {
                    getString(R.string.share_success_clipboard_title)
                } else {
                    getString(R.string.share_success_with_password_title)
                }
                ShareChannelHelper.getShareChannelClipboard(clipboardTitle).apply {
                    setDismissListener(mDismissListener)
                }.shareText(
                    context,
                    shareModel.shareLinkModel.shareFullMsg
                )
                closeParentDialogFragment()
            } else if (shareTypeUI == QR_CODE) {
                // The parent sheet is closed first, then the QR sheet is shown on the activity, so
                // the QR sheet does not depend on the closed parent.
                closeParentDialogFragment()

                ShareQRCodeBottomSheetFragment.newInstance(shareModel.shareLinkModel)
                    .show(context, null)
            } else if (shareTypeUI == MORE) {

                val title = context.getString(R.string.action_more)
                ShareChannelHelper.getShareChannelSystem(title).shareText(
                    context,
                    shareModel.shareLinkModel.shareFullMsg
                )
                closeParentDialogFragment()
                mDismissListener?.invoke()
            } else if (shareTypeUI.umengType != null) {
                // UMENG CHannel
                val umengType = shareTypeUI.umengType!!
                // Any type that carries a umengType, such as the entries from the channel list,
                // goes to its platform channel; the dialog is closed later, after sharing.
                val shareChannel = ShareChannelHelper.getShareChannel(umengType)
                sharePlatform(shareChannel, context, shareModel)
            } else {
                // unknown
                TraceUtil.trace("ShareLaunchPublicFragment", "createShareLink unknown type")
                mDismissListener?.invoke()
            }
        }

        // A null model hides the banner. Otherwise it is filled in, and an exposure event is sent
        // only when the model carries a tag.
        viewModel.bannerModelLiveData.observe(viewLifecycleOwner) { model ->
            if (model == null) {
                binding.banner.visibility = View.GONE
            } else {
                val exposureTag = model.exposureTag
                if (exposureTag != null) {
                    SpmUtil.exposureManual(
                        getPageSpmCnt(),
                        getPageName(),
                        exposureTag
                    )
                }
                val banner = binding.banner
                banner.visibility = View.VISIBLE
                banner.setTitle(model.title)
                banner.setTitleColor(ContextCompat.getColor(context, model.theme.titleColor))
                banner.setBackgroundResource(model.theme.backgroundDrawable)
                // The click listener is attached only when a link is present, and opening it goes
                // through the web view module if that module is available.
                if (!model.link.isNullOrEmpty()) {
                    with(banner) {
                        setOnClickListener {
                            WebViewModuleApi.getInstance()?.bridgeWebLaunchUrl(context, model.link)
                        }
                    }
                }

                val iconUrl = model.iconUrl
                if (!iconUrl.isNullOrEmpty()) {
                    // The icon is requested at 16dp square so it fits beside the title text.
                    val dp = dp2px(context, 16f)
                    val requestBuilder = GlideExt.buildGlideRequest(context)?.load(model.iconUrl)
                    requestBuilder?.into(object : CustomTarget<Drawable>(dp, dp) {
                        override fun onResourceReady(
                            resource: Drawable,
                            transition: Transition<in Drawable>?
                        ) {
                            banner.setTitleLeftDrawable(resource)
                        }

                        // Left empty: the drawable already set on the banner is not removed when
                        // Glide clears the request.
                        override fun onLoadCleared(placeholder: Drawable?) {
                        }

                    })

                }
            }
        }
    }

    /**
     * Builds both lists with separate adapter instances sharing one click handler, so either list
     * routes taps the same way.
     */
    private fun initView() {
        val context = activity ?: return

        val shareChannelAdapter = ShareLaunchAdapter(context)
        handleShareItemClick(shareChannelAdapter)
        binding.rvChannelShare.adapter = shareChannelAdapter
        binding.rvChannelShare.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        shareChannelAdapter.replaceData(CHANNEL_TYPE_LIST)

        val shareNormalAdapter = ShareLaunchAdapter(context)
        handleShareItemClick(shareNormalAdapter)
        binding.rvNormalShare.adapter = shareNormalAdapter
        binding.rvNormalShare.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        shareNormalAdapter.replaceData(NORMAL_TYPE_LIST)

        // Posted so the width is read after layout; before the first layout pass the container
        // width is still 0.
        binding.llShareItemContainer.post {
            shareChannelAdapter.updateContainerWidth(binding.llShareItemContainer.width)
            shareNormalAdapter.updateContainerWidth(binding.llShareItemContainer.width)
        }
    }

    /**
     * Guards against a stale position or a missing adapter, and ignores items that are not TypeUI.
     */
    fun handleShareItemClick(shareLaunchAdapter: ShareLaunchAdapter) {
        shareLaunchAdapter.setOnItemChildClickListener { adapter, _, position ->
            if (adapter == null || adapter.data.size <= position) {
                return@setOnItemChildClickListener
            }

            val shareTypeUI = adapter.getItem(position) as? TypeUI ?: return@setOnItemChildClickListener

            // FAST_LINK makes no link and switches to the privacy sheet at once, so it is tracked
            // here. Every other type asks the view model for a link, and the result arrives in
            // createShareLinkResultLiveData.
            when (shareTypeUI.type) {
                FAST_LINK -> {
                    SpmUtil.click(
                        getPageSpmCnt(),
                        getPageName(),
                        mapperTrackName(FAST_LINK)
                    )
                    openPrivacy()
                }
                else -> {
                    viewModel.createShareLink(getParentDialogFragment(), shareTypeUI.type)
                }
            }
        }
    }

    /**
     * publicCanEnable is null when reached from the fast-link action and false when the view model
     * disables public sharing. A null drive id is passed on as an empty string.
     */
    fun openPrivacy(publicCanEnable: Boolean? = null) {
        closeParentDialogFragment()
        // to dialog select Privacy
        val shareType = ShareType.PRIVACY
        ShareLaunchBottomSheetFragment.newInstance(
            shareType,
            null,
            viewModel.mFileList,
            viewModel.mDriveId ?: "",
            viewModel.mFromSourcePage,
            publicCanEnable
        ).show(activity, null)
    }

    /**
     * Only forwards the choice; the row is refreshed when launchValidDateModelLiveData emits
     * again.
     */
    override fun onValidDateSelected(launchValidDateModel: LaunchValidDateModel) {
        viewModel.updateLaunchValidDateModel(launchValidDateModel)
    }

    override fun getPageSpmCnt(): String {
        return "smartdrive.b11784120"
    }

    override fun getPageName(): String {
        return "Page_file_sharing_homepage"
    }

    /**
     * Returns a fresh mutable map each time so callers can add keys for a single event.
     */
    private fun getSpmArgs(): MutableMap<String, String> {
        return mutableMapOf("file_id" to getFileIdForSpm())
    }

    /**
     * Uses the text form of mFileIds as the file_id tracking value and as the dialog's file id.
     */
    private fun getFileIdForSpm() = viewModel.mFileIds.toString()

    /**
     * Types without a mapping yield an empty event name, which is still passed to SpmUtil.click.
     */
    private fun mapperTrackName(shareTypeUI: Type): String {
        return when (shareTypeUI) {
            ENCRYPTED -> "Button-click_file_to_copy_encrypted_link"
            PUBLIC -> "Button-click_file_to_copy_link"
            MORE -> "Button-click_file_to_more"
            WECHAT -> "Button-click_file_toWX"
            WECHAT_LINE -> "Button-click_file_toPYQ"
            QQ -> "Button-click_file_toQQ"
            QZONE -> "Button-click_file_QQspace"
            DINGTALK -> "Button-click_file_toDingDing"
            SINA -> "Button-click_file_toWB"
            FAST_LINK -> "Button-click_file_to_fast_transfer"
            QR_CODE -> "Button-click_file_to_qrcode"
            else -> ""
        }
    }

    /**
     * Picks one of three share styles from shareLinkModel.shareMode, then closes the parent dialog
     * and runs the dismiss listener.
     */
    private fun sharePlatform(
        shareChannel: ShareChannel,
        context: FragmentActivity,
        shareModel: ShareModel
    ) {
        val shareLinkModel = shareModel.shareLinkModel
        val fileObject = shareModel.coverFileObject
        val shareUrl = shareLinkModel.shareUrl
        val shareFullMsg = shareLinkModel.shareFullMsg
        // An empty or null title falls back to shareMsg, for example a blank shareTitle with a
        // shareMsg of "Files" gives the title "Files".
        val title = shareLinkModel.shareTitle.let {
            if (it.isNullOrEmpty()) {
                shareLinkModel.shareMsg
            } else {
                it
            }
        }
        // A null or empty subtitle becomes "" so the channel always receives a non-null String.
        val subTitle: String = shareLinkModel.shareSubtitle.let {
            if (it.isNullOrEmpty()) {
                ""
            } else {
                it
            }
        }
        // Thumbnail-capable files give their thumbnailPath, other covers their thumbnail field,
        // and a missing cover gives null so the channel falls back to the default resource.
        val thumbnail: String? = when (fileObject) {
            is SupportThumbnailFile -> {
                fileObject.thumbnailPath
            }
            else -> {
                fileObject?.thumbnail
            }
        }
        // Runs on the activity's lifecycle scope and waits until it is at least CREATED, so the
        // share and the closing steps below happen after the share call in order.
        context.lifecycleScope.launchWhenCreated {
            // Mini-program shares use a folder or file placeholder image as the default, text mode
            // sends only the full message, and every other mode shares a link with the file's icon
            // as fallback.
            if (ShareSaveHelper.isShareModelMiniProgram(shareLinkModel.shareMode)) {
                val defaultThumbnail = if (fileObject?.isFolder == true) {
                    R.drawable.share_thumbnail_folder
                } else {
                    R.drawable.share_thumbnail_file
                }

                shareChannel.shareMiniApp(
                    context,
                    shareLinkModel.miniProgramPath,
                    shareUrl,
                    title,
                    subTitle,
                    thumbnail,
                    defaultThumbnail
                )
            } else if (ShareSaveHelper.isShareModelTxt(shareLinkModel.shareMode)) {
                shareChannel.shareText(context, shareFullMsg)
            } else {
                // Falls back to the generic system icon when there is no cover file or it has no
                // icon.
                val defaultResId = fileObject?.iconResId ?: R.drawable.file_icon_system_default
                shareChannel.shareLink(context, shareUrl, title, subTitle, thumbnail, defaultResId)
            }
            // Runs after whichever share call was made, so the sheet stays open until the channel
            // has been handed the content.
            closeParentDialogFragment()
            mDismissListener?.invoke()
        }
    }
}
