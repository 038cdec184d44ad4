/*
 * A bottom sheet that shares one or more files as a link, with file previews, a link validity
 * period and a row of share targets. Its arguments carry the file list and a drive id. Each share
 * button, after any install check, calls createShareLink with its own ShareLinkListener. That
 * builds a request from the file ids, the chosen validity and an optional password, and passes the
 * returned model first to the external listener and then to the button's listener, which copies,
 * opens a chooser, launches WeChat or shares through Umeng. setupViews, run from onCreateDialog,
 * must fill fileIdList and validDate before any link is created.
 */
package com.mivano.databox.biz.share.launch

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.core.app.ShareCompat
import androidx.recyclerview.widget.RecyclerView
import com.mivano.databox.R
import com.mivano.databox.base.inflateBottomSheetViewBinding
import com.mivano.databox.biz.BaseBottomSheetDialogFragment
import com.mivano.databox.biz.share.adapter.SharePreviewAdapter
import com.mivano.databox.biz.share.focus.FocusConfig
import com.mivano.databox.databinding.FragmentBottomSheetShareActionBinding
import com.mivano.databox.idl.AbstractApiEventListener
import com.mivano.databox.idl.model.ShareCreateRequest
import com.mivano.databox.idl.model.ShareLinkModel
import com.mivano.databox.idl.`object`.file.FileObject
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMWeb
import unnamed.ApiClient
import unnamed.AnalyticsTracker
import unnamed.DensityUtil
import unnamed.ExpirationFormatter
import unnamed.Logger
import unnamed.PreviewItem
import unnamed.ShareLinkHelper
import unnamed.ShareRefreshHelper
import unnamed.ToastUtil
import unnamed.UserAgentUtil
import unnamed.ValidDate
import unnamed.WeChatIntentProvider

/**
 * Implements the validity dialog's listener so the child dialog opened from the validity row can
 * report its choice back through onValidDateChosen.
 */
class ShareLaunchBottomSheetFragment : BaseBottomSheetDialogFragment(),
        ShareBottomSheetValidDateDialogFragment.OnShareBottomSheetValidDateDialogListener {

    private val binding: FragmentBottomSheetShareActionBinding by inflateBottomSheetViewBinding(FragmentBottomSheetShareActionBinding::inflate)
    /**
     * Assigned only in the activity branch of onCreateDialog; calling hideSheet before that throws
     * because the lateinit property is still unset.
     */
    private lateinit var mBottomSheetBehavior: BottomSheetBehavior<FrameLayout>

    /**
     * Null until setupViews shows the default period; createShareLink converts whatever is stored
     * here into the request's expiration.
     */
    private var validDate: ValidDate? = null
    /**
     * Built from the argument list and sent in the request; tracking params and the validity
     * dialog also use its toString form, e.g. "[id1, id2]".
     */
    private var fileIdList: List<String>? = null

    /**
     * Optional outside observer, notified before the per-button listener on every successful link
     * creation.
     */
    private var shareListener: ShareLinkListener? = null

    override fun getPageTrackId(): String {
        return "smartdrive.b2625404"
    }

    override fun getPageName(): String {
        return "Page_filesharing"
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Wraps each file in a PreviewItem, giving one preview row per shared file, then attaches
     * focus-driven scrolling to the list.
     */
    private fun setupPreviewList(preview: RecyclerView, list: List<FileObject>) {
        val listData = list.map { PreviewItem(it) }
        preview.adapter = SharePreviewAdapter(listData)
        FocusConfig.bindFocusScroll(preview)
    }

    /**
     * Used by both the encrypted and public buttons: it logs the event with the new share id,
     * closes the sheet, copies the share text and shows a success sheet. The public button passes
     * no password, so sharePwd is "" and the plain title is used; the encrypted button's random
     * password selects the with-password title.
     */
    private fun createCopyListener(eventName: String) = object : ShareLinkListener {
        override fun onShareLinkCreated(shareLinkModel: ShareLinkModel) {
            AnalyticsTracker.trackEvent(getPageTrackId(), getPageName(), eventName, buildTrackingParams().apply {
                put("share_id", shareLinkModel.shareId)
            })
            dismiss()

            val shareText = ShareLinkHelper.shareText(shareLinkModel)
            // Skipped when the fragment has no context, so no clipboard write happens after
            // detaching.
            context?.let { DensityUtil.copyToClipboard(it, shareText) }
            activity?.let {
                val title = if (shareLinkModel.sharePwd.isNullOrBlank()) {
                    getString(R.string.share_success_title)
                } else {
                    getString(R.string.share_success_with_password_title)
                }
                ShareSuccessBottomSheetFragment.create(title)
                        .show(it.supportFragmentManager, null)
            }
        }
    }

    /**
     * Opens the system chooser with the share text as plain text, after logging the event and
     * closing the sheet.
     */
    private fun createSystemShareListener(eventName: String) = object : ShareLinkListener {
        override fun onShareLinkCreated(shareLinkModel: ShareLinkModel) {
            AnalyticsTracker.trackEvent(getPageTrackId(), getPageName(), eventName, buildTrackingParams().apply {
                put("share_id", shareLinkModel.shareId)
            })
            dismiss()

            activity?.let {
                val shareText = ShareLinkHelper.shareText(shareLinkModel)
                val builder = ShareCompat.IntentBuilder.from(it)
                        .setText(shareText)
                        .setType("text/plain")
                        .setChooserTitle(R.string.share_action_more)
                builder.startChooser()
            }
        }
    }

    /**
     * Shares through Umeng: only QQ gets a web card built from the share URL, titled with the app
     * name; every other platform passed here, including QZONE, DINGTALK and SINA, gets the share
     * text.
     */
    private fun createPlatformShareListener(platform: SHARE_MEDIA, eventName: String) = object : ShareLinkListener {
        override fun onShareLinkCreated(shareLinkModel: ShareLinkModel) {
            AnalyticsTracker.trackEvent(getPageTrackId(), getPageName(), eventName, buildTrackingParams().apply {
                put("share_id", shareLinkModel.shareId)
            })
            dismiss()

            // With no activity the method stops here, after the event has already been logged and
            // the sheet dismissed.
            val context = activity ?: return
            ShareAction(context)
                    .setPlatform(platform)
                    .apply {
                        val shareText = ShareLinkHelper.shareText(shareLinkModel)
                        when (platform) {
                            SHARE_MEDIA.QQ -> {
                                val shareUrl = ShareLinkHelper.shareUrl(shareLinkModel)
                                val web = UMWeb(shareUrl)
                                web.title = context.getString(R.string.app_name)
                                web.description = context.getString(R.string.share_action_share_url)
                                withMedia(web)
                            }
                            else -> withText(shareText)
                        }
                    }
                    .setCallback(object : UMShareListener {
                        override fun onResult(platform: SHARE_MEDIA?) {
                            ToastUtil.show(R.string.share_action_share_success)
                        }

                        override fun onCancel(platform: SHARE_MEDIA?) {
                        }

                        override fun onError(platform: SHARE_MEDIA?, t: Throwable?) {
                            // Falls back to a fixed text when the throwable is null or has no
                            // message, and logs the platform and error.
                            ToastUtil.show(t?.message ?: "分享失败")
                            Logger.warning("ShareUmengResultCallback", "UMShareListener $platform", t)
                        }

                        override fun onStart(platform: SHARE_MEDIA?) {
                        }
                    })
                    .share()
        }
    }

    /**
     * Used by the two WeChat buttons: the share text is copied first, and the WeChat intent starts
     * only when the user confirms the success sheet, so the link is already on the clipboard when
     * WeChat opens.
     */
    private fun createIntentShareListener(intent: Intent, eventName: String) = object : ShareLinkListener {
        override fun onShareLinkCreated(shareLinkModel: ShareLinkModel) {
            AnalyticsTracker.trackEvent(getPageTrackId(), getPageName(), eventName, buildTrackingParams().apply {
                put("share_id", shareLinkModel.shareId)
            })
            dismiss()

            val shareText = ShareLinkHelper.shareText(shareLinkModel)
            context?.let { DensityUtil.copyToClipboard(it, shareText) }
            activity?.let {
                val title = if (shareLinkModel.sharePwd.isNullOrBlank()) {
                    getString(R.string.share_success_title)
                } else {
                    getString(R.string.share_success_with_password_title)
                }
                val sheet = ShareSuccessBottomSheetFragment.create(title)
                sheet.setListener(object : ShareSuccessBottomSheetFragment.Listener {
                    override fun onConfirm() {
                        // it is the activity captured by the let block, so the intent starts from
                        // that activity, not from this dismissed sheet.
                        it.startActivity(intent)
                    }
                })
                sheet.show(it.supportFragmentManager, null)
            }
        }
    }

    /**
     * Asks Umeng whether the platform app is installed; if not, it shows a toast naming the
     * platform and returns false, so the caller never creates a link.
     */
    private fun checkPlatformInstalled(platform: SHARE_MEDIA, platformName: String): Boolean {
        val umengShare = UMShareAPI.get(activity)
        if (!umengShare.isInstall(activity, platform)) {
            ToastUtil.show(getString(R.string.share_action_open_platform_fail, platformName))
            return false
        }
        return true
    }

    /**
     * Hiding the sheet fires the callback set in onCreateDialog, which cancels the dialog.
     */
    private fun hideSheet() {
        mBottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
    }

    /**
     * The password defaults to "" for public links. On success a null model only shows a failure
     * toast; otherwise both listeners run and the share list is refreshed. On failure the error
     * code picks a message from ERROR_MESSAGES, e.g. "TooManyRequests" maps to
     * share_create_failed_too_many, while an unknown or null code falls back to
     * share_create_failed.
     */
    private fun createShareLink(sharePwd: String = "", listener: ShareLinkListener) {
        val request = ShareCreateRequest().apply {
            driveId = arguments?.getString(ARG_KEY_DRIVE_ID)
            // Qualified with the fragment because the request has its own fileIdList; an
            // unqualified name inside apply would refer to the request's field and assign it to
            // itself.
            fileIdList = this@ShareLaunchBottomSheetFragment.fileIdList
            this.sharePwd = sharePwd
            expiration = ExpirationFormatter.toExpiration(validDate)
            additionData = hashMapOf("umidtoken" to UserAgentUtil.umidToken())
        }

        ApiClient.instance().createShare(request, object : AbstractApiEventListener<ShareLinkModel>() {
            override fun onSuccess(model: ShareLinkModel?) {
                if (model == null) {
                    ToastUtil.show(R.string.share_action_create_fail)
                    return
                }

                // The external listener runs first, so it sees the model before the button's
                // listener dismisses the sheet and starts the share.
                shareListener?.onShareLinkCreated(model)
                listener.onShareLinkCreated(model)
                ShareRefreshHelper.refresh()
            }

            override fun onException(code: String?, reason: String?) {
                Logger.error("ShareBottomSheetFragment", "createShareLink", code, reason)
                val failTip = ERROR_MESSAGES[code] ?: R.string.share_create_failed
                ToastUtil.show(failTip)
            }
        })
    }

    /**
     * Returns a fresh map on each call, so the share_id added by a listener never leaks into later
     * events.
     */
    private fun buildTrackingParams() = mutableMapOf<String, String>().apply {
        put("spm-cnt", getPageTrackId())
        fileIdList?.let { put("file_id", it.toString()) }
    }

    private fun setupViews(arguments: Bundle?) {
        // createWithArgs always stores an ArrayList, so the cast matches; without the list key the
        // result is empty and fileIdList becomes an empty list.
        val versions = (arguments?.getSerializable(ARG_KEY_LIST) as? ArrayList<FileObject>).orEmpty()
        fileIdList = versions.map { it.fileId }

        binding.ivClose.setOnClickListener { hideSheet() }
        binding.layoutShareValidDate.setOnClickListener {
            AnalyticsTracker.trackEvent(getPageTrackId(), getPageName(), "Button-click_set_period", buildTrackingParams())
            // Opens the validity dialog as a child fragment, passing the current day count (null
            // before any period is stored) and the file ids.
            ShareBottomSheetValidDateDialogFragment.newInstance(true, validDate?.days, fileIdList.toString())
                    .show(this@ShareLaunchBottomSheetFragment.childFragmentManager, null)
        }
        binding.layoutEncryption.setOnClickListener {
            // Encrypted sharing creates the link with a random password, which the copy listener
            // turns into the with-password title.
            createShareLink(ShareLinkHelper.randomPassword(), createCopyListener("Button-click_encrypted_sharing"))
        }
        binding.layoutPublic.setOnClickListener {
            createShareLink(listener = createCopyListener("Button-click_public_sharing"))
        }
        binding.layoutMore.setOnClickListener {
            createShareLink(listener = createSystemShareListener("Button-click_more"))
        }
        binding.layoutWechat.setOnClickListener {
            // Both the WeChat and the Moments buttons use the same WeChat intent and differ only
            // in the event name; without an intent they show the open-failed toast.
            val intent = WeChatIntentProvider.findWeChatIntent(context)
            if (intent != null) {
                createShareLink(listener = createIntentShareListener(intent, "Button-click_wechat"))
            } else {
                ToastUtil.show(getString(R.string.share_action_open_platform_fail, getString(R.string.share_action_wechat)))
            }
        }
        binding.layoutWechatLine.setOnClickListener {
            val intent = WeChatIntentProvider.findWeChatIntent(context)
            if (intent != null) {
                createShareLink(listener = createIntentShareListener(intent, "Button-click_moments"))
            } else {
                ToastUtil.show(getString(R.string.share_action_open_platform_fail, getString(R.string.share_action_wechat)))
            }
        }
        binding.layoutQq.setOnClickListener {
            val umengPlatform = SHARE_MEDIA.QQ
            if (checkPlatformInstalled(umengPlatform, getString(R.string.share_action_qq))) {
                createShareLink(listener = createPlatformShareListener(umengPlatform, "Button-click_qq"))
            }
        }
        // The install check uses QQ, but the link is shared to QZONE, which therefore receives
        // plain text rather than a web card.
        binding.layoutQqLine.setOnClickListener {
            val umengPlatform = SHARE_MEDIA.QQ
            if (checkPlatformInstalled(umengPlatform, getString(R.string.share_action_qq))) {
                createShareLink(listener = createPlatformShareListener(SHARE_MEDIA.QZONE, "Button-click_qzone"))
            }
        }
        binding.layoutDingding.setOnClickListener {
            val umengPlatform = SHARE_MEDIA.DINGTALK
            if (checkPlatformInstalled(umengPlatform, getString(R.string.share_action_dingding))) {
                createShareLink(listener = createPlatformShareListener(umengPlatform, "Button-click_dingtalk"))
            }
        }
        binding.layoutWeibo.setOnClickListener {
            val umengPlatform = SHARE_MEDIA.SINA
            if (checkPlatformInstalled(umengPlatform, getString(R.string.share_action_weibo))) {
                createShareLink(listener = createPlatformShareListener(umengPlatform, "Button-click_microblog"))
            }
        }

        setupPreviewList(binding.recycler, versions)

        // Shows the default period from ExpirationFormatter, computed with 0, so validDate is set
        // before any button can create a link.
        showValidDate(ExpirationFormatter.defaultValidDate(requireContext(), 0))
    }

    /**
     * Stores the period for the next request and shows its title and description in the validity
     * row.
     */
    private fun showValidDate(validDate: ValidDate) {
        this.validDate = validDate
        binding.tvShareValidDateTitle.text = validDate.title
        binding.tvShareValidDateDesc.text = validDate.description
    }

    /**
     * Called by the child validity dialog; updates the row and stored period, then toasts the
     * period's message.
     */
    override fun onValidDateChosen(validDate: ValidDate) {
        showValidDate(validDate)
        ToastUtil.show(validDate.message)
    }

    /**
     * The binding is inflated and setupViews runs before the view is attached; the view's parent,
     * the sheet container, is cast to FrameLayout and made transparent, and its behavior is kept
     * for hideSheet.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = activity
        if (activity != null) {
            val dialog = BottomSheetDialog(activity, R.style.BottomFileCreateDialogStyle)
            val rootView = binding.root
            setupViews(arguments)
            dialog.setContentView(rootView)
            val parent = rootView.parent as FrameLayout
            parent.setBackgroundResource(android.R.color.transparent)
            mBottomSheetBehavior = BottomSheetBehavior.from(parent)

            mBottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // Cancels the dialog whenever the sheet reaches the hidden state, whether by
                    // swipe or by the close button through hideSheet.
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        dialog.cancel()
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            })
            // Posted so it runs after layout, when the content height is known. A content height
            // of 600 px sets both the container height and the peek height to 600, so the sheet
            // opens at full content height.
            rootView.post(object : Runnable {
                override fun run() {
                    //让底部面板容器高度与内容高度一致
                    val rootViewHeight = rootView.height
                    val params = parent.layoutParams
                    params.height = rootViewHeight
                    parent.layoutParams = params
                    mBottomSheetBehavior.setPeekHeight(rootViewHeight)
                }
            })
            return dialog
        }
        // Without an activity a plain dialog is returned, and setupViews never runs.
        return super.onCreateDialog(savedInstanceState)
    }

    /**
     * Must be set before a link is created, since only createShareLink's success path reads it.
     */
    fun setShareListener(listener: ShareLinkListener) {
        shareListener = listener
    }

    interface ShareLinkListener {
        fun onShareLinkCreated(shareLinkModel: ShareLinkModel)
    }

    companion object {
        private const val ARG_KEY_LIST = "arg_key_list"
        private const val ARG_KEY_DRIVE_ID = "arg_key_drive_id"

        /**
         * Maps server error codes to user messages; codes not listed fall back to
         * share_create_failed in createShareLink.
         */
        private val ERROR_MESSAGES = hashMapOf(
                "UserForbidShare" to R.string.popup_share_all_nonsupport_title,
                "TooManyRequests" to R.string.share_create_failed_too_many,
                "RealPersonVerifyRequired" to R.string.share_create_failed_need_rp_verify,
                "FileShareNotAllowed" to R.string.share_create_failed_file_share_not_allowed,
                "InvalidParameter.FileIdList" to R.string.share_create_failed_file_too_many,
        )

        /**
         * Returns null when the file or its drive id is null or empty; otherwise the single file
         * is the whole share list.
         */
        @JvmStatic
        fun createForFile(fileObject: FileObject?) = fileObject?.driveId?.takeIf { it.isNotEmpty() }
                ?.let { createWithArgs(fileObject, null, it) }

        /**
         * Takes the first non-empty drive id in the list as the drive for all files, e.g. [a with
         * null id, b with "d1"] gives "d1"; it returns null when no file has one.
         */
        @JvmStatic
        fun createForFiles(fileObjects: List<FileObject>) = fileObjects.firstNotNullOfOrNull { it.driveId?.takeIf { id -> id.isNotEmpty() } }
                ?.let { createWithArgs(null, ArrayList(fileObjects), it) }

        /**
         * When both are given, a single fileObject wins over fileObjects; when both are null, no
         * list key is stored and the sheet shows an empty list.
         */
        fun createWithArgs(fileObject: FileObject? = null, fileObjects: ArrayList<FileObject>? = null, driveId: String) = ShareLaunchBottomSheetFragment().apply {
            val args = Bundle()
            when {
                fileObject != null -> {
                    args.putSerializable(ARG_KEY_LIST, arrayListOf(fileObject))
                }
                fileObjects != null -> {
                    args.putSerializable(ARG_KEY_LIST, fileObjects)
                }
            }
            args.putString(ARG_KEY_DRIVE_ID, driveId)
            arguments = args
        }
    }
}
