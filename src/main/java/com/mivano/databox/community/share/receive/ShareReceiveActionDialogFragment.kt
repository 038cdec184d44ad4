/*
 * Shows a bottom sheet of actions for a received share. It has a header with thumbnail, title and
 * expiry. Below it is either the whole-share set of actions (save, copy link) or the single-file
 * set (save, download state, report, copy link). newInstance packs the arguments, and
 * onCreateDialog runs initView, which reads them and configures the header and rows before the
 * layout is added to the dialog. Clicks send a tracking event, forward to the listener found in
 * onAttach and dismiss the sheet. The share id and password read in initView feed both the
 * copy-link request and the tracking arguments.
 */
package com.mivano.databox.community.share.receive

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.mivano.common.activity.BaseBottomSheetDialogFragment
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.image.glide.GlideExt
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.RxUtil
import com.mivano.common.util.dispatchHttpException
import com.mivano.common.util.enableAllView
import com.mivano.databox.community.service.CommunityRpc
import com.mivano.databox.community.service.idl.model.ShareGetMessageRequest
import com.mivano.databox.community.share.getVailName
import com.mivano.databox.exchanger.core.ModuleApiFactory
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.filecore.idl.model.share.ShareReceiveFile
import com.mivano.databox.filecore.idl.model.share.ShareReceiveResponse
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.library.util.setClipboardPlainText
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.receive.R
import com.mivano.databox.receive.databinding.FragmentBottomSharePreviewActionBinding
import com.mivano.databox.share.launch.ShareSuccessBottomSheetFragment
import com.mivano.databox.uikit.activity.inflateViewBinding
import com.mivano.databox.uikit.widgets.BaseBottomSheetDialog
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import kotlinx.coroutines.launch

class ShareReceiveActionDialogFragment : BaseBottomSheetDialogFragment() {
    companion object {
        const val KEY_SHARE_RECEIVE = "key_share_receive"
        const val KEY_FILE_OBJECT = "key_file_object"
        const val KEY_IS_SHARE_ALBUM = "key_is_share_album"

        /**
         * Arguments travel in a Bundle so they survive fragment recreation. A null fileObject
         * later selects the whole-share actions, and a non-null one selects the file actions.
         */
        @JvmStatic
        fun newInstance(shareReceiveResponse: ShareReceiveResponse, fileObject: FileObject? = null, isShareAlbum: Boolean = false)
                : ShareReceiveActionDialogFragment {
            return ShareReceiveActionDialogFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(KEY_SHARE_RECEIVE, shareReceiveResponse)
                    putSerializable(KEY_FILE_OBJECT, fileObject)
                    putBoolean(KEY_IS_SHARE_ALBUM, isShareAlbum)
                }
            }
        }
    }

    /**
     * Each callback has an empty default body, so a host overrides only the ones it needs.
     */
    interface OnShareActionListener {
        fun onClickDownload() {}
        fun onClickSave() {}
        fun onClickFileSave() {}
        fun onClickFileDownload() {}
        fun onClickFileDownloadAlbum() {}
    }

    private val bindingDelegate = inflateViewBinding(FragmentBottomSharePreviewActionBinding::inflate)
    private val binding: FragmentBottomSharePreviewActionBinding
        get() = bindingDelegate.value
    /**
     * Filled from the arguments in initView. In album mode the save label changes and its tracking
     * event is skipped.
     */
    var isShareAlbum = false
    var mListener: OnShareActionListener? = null
    /**
     * Filled in initView. An empty or null id hides the copy-link buttons.
     */
    var mShareId: String? = null
    var mSharePwd: String? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The activity wins over the parent fragment. If neither implements the interface,
        // mListener stays null and clicks only track and dismiss.
        if (context is OnShareActionListener) {
            mListener = context
        } else if (parentFragment is OnShareActionListener) {
            mListener = parentFragment as OnShareActionListener
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // With no activity the default dialog is returned and initView never runs, so no header or
        // actions are bound.
        val activity = activity ?: return super.onCreateDialog(savedInstanceState)
        val rootDialog = BaseBottomSheetDialog(activity, R.style.BottomFileCreateDialogStyle)
        val rootView = binding.root
        // initView runs before addView so the header and rows are set before the dialog shows
        // them.
        initView()
        rootDialog.addView(rootView)
        return rootDialog
    }

    private fun initView() {
        val arguments = arguments ?: return
        // This is a non-null cast, so a missing response makes it throw. The file object uses a
        // safe cast and may be absent.
        val shareReceiveResponse = arguments.getSerializable(KEY_SHARE_RECEIVE) as ShareReceiveResponse
        mShareId = shareReceiveResponse.shareId
        mSharePwd = shareReceiveResponse.sharePwd
        val fileObject = arguments.getSerializable(KEY_FILE_OBJECT) as? FileObject
        isShareAlbum = arguments.getBoolean(KEY_IS_SHARE_ALBUM, false)
        showHeader(shareReceiveResponse, fileObject)
        // The file object decides which action group becomes visible. Only one of the two groups
        // is made visible.
        if (fileObject != null) {
            bindFileAction(fileObject)
        } else {
            bindShareAction()
        }
    }

    /**
     * File mode takes the thumbnail, icon and name from the file. Share mode takes them from the
     * first file info and the share's name. Both modes show the expiration, using an empty string
     * when it is null.
     */
    fun showHeader(shareReceiveResponse: ShareReceiveResponse, fileObject: FileObject?) {
        val activity = activity ?: return
        val binding = this.binding
        if (fileObject != null) {
            val fileThumbnail = fileObject.thumbnail
            val fileIcon = fileObject.iconResId
            // An empty thumbnail sets the icon directly. Otherwise Glide loads the URL with the
            // icon as the error image, centre-cropped with 4dp rounded corners. If
            // buildGlideRequest returns null, nothing is loaded.
            if (fileThumbnail.isNullOrEmpty()) {
                binding.ivThumbnail.setImageResource(fileIcon)
            } else {
                GlideExt.buildGlideRequest(activity)
                    ?.load(fileThumbnail)
                    ?.error(fileIcon)
                    ?.transform(CenterCrop(), RoundedCorners(activity.dp2px(4f)))
                    ?.into(binding.ivThumbnail)
            }
            binding.tvTitle.text = fileObject.name
            ShareReceiveHelper.showShareReceiveTimeWithData(binding.tvSubTitle, shareReceiveResponse.expiration ?: "")
        } else {
            // A null or empty fileInfos list falls back to a blank ShareReceiveFile. For example,
            // fileInfos = [] gives ShareReceiveFile(), whose thumbnail and icon come from
            // getFileThumbnail.
            val shareReceiveFile = shareReceiveResponse.fileInfos?.takeIf { it.isNotEmpty() }?.get(0) ?: ShareReceiveFile()
            val (fileThumbnail, fileIcon) = ShareReceiveHelper.getFileThumbnail(shareReceiveFile)
            if (fileThumbnail.isNullOrEmpty()) {
                binding.ivThumbnail.setImageResource(fileIcon)
            } else {
                GlideExt.buildGlideRequest(activity)
                    ?.load(fileThumbnail)
                    ?.error(fileIcon)
                    ?.transform(CenterCrop(), RoundedCorners(activity.dp2px(4f)))
                    ?.into(binding.ivThumbnail)
            }
            binding.tvTitle.text = shareReceiveResponse.getVailName()
            ShareReceiveHelper.showShareReceiveTimeWithData(binding.tvSubTitle, shareReceiveResponse.expiration ?: "")
        }
    }

    fun bindShareAction() {
        val binding = this.binding
        binding.layoutShareAction.visibility = View.VISIBLE
        // Album mode relabels the save row.
        if (isShareAlbum) {
            binding.tvActionSave.setText(R.string.share_to_album_dialog)
        }
        RxUtil.setOnShakeProofClickListener(binding.layoutActionSave) {
            // Tracking is skipped in album mode, but the listener call and dismiss happen in both
            // modes.
            if (!isShareAlbum) {
                SpmUtil.click(getPageSpmCnt(), getPageName(), "Button-click_transfer_to_album", getSpmArgs())
            }
            mListener?.onClickSave()
            dismiss()
        }
        binding.layoutActionDownload.visibility = View.GONE
        binding.layoutActionDownload.setOnClickWithTracking {
            SpmUtil.click(getPageSpmCnt(), getPageName(), "Button-click_file_download", getSpmArgs())
            mListener?.onClickDownload()
            dismiss()
        }
        // 设置复制链接
        setCopyUrlBtn(binding.layoutActionCopyUrl)
    }

    fun bindFileAction(fileObject: FileObject) {
        val activity = activity ?: return
        // The control may be null when the main module API is unavailable, and then no download
        // state is shown. The callback gets true for a downloaded file. It then shows the icon,
        // disables the whole row and switches to the downloaded label. false restores the normal
        // state.
        val downActionControl = ModuleApiFactory.get(MainModuleApi::class.java)?.createFileDownActionControl(activity, this)
        downActionControl?.bindDocument(this, fileObject) {
            if (it) {
                binding.iconDownload.visibility = View.VISIBLE
                binding.layoutActionFileDownload.enableAllView(false)
                binding.tvActionFileDownload.setText(R.string.file_action_download_to_local_with_state_downloaded)
            } else {
                binding.iconDownload.visibility = View.GONE
                binding.layoutActionFileDownload.enableAllView(true)
                binding.tvActionFileDownload.setText(R.string.file_action_download_to_local)
            }
        }
        val binding = this.binding
        binding.layoutShareFileAction.visibility = View.VISIBLE
        // 转存
        binding.layoutActionFileSave.setOnClickWithTracking {
            SpmUtil.click(getPageSpmCnt(), getPageName(), "Button-click_transfer", getSpmArgs())
            mListener?.onClickFileSave()
            dismiss()
        }
        // 下载文件
        binding.layoutActionFileDownload.visibility = View.GONE
        binding.layoutActionFileDownload.setOnClickWithTracking {
            SpmUtil.click(getPageSpmCnt(), getPageName(), "Button-click_file_download", getSpmArgs())
            mListener?.onClickFileDownload()
            dismiss()
        }
        // 举报
        binding.layoutActionReport.visibility = View.VISIBLE
        // Report opens the report page and then dismisses, so the sheet does not stay over that
        // page.
        binding.layoutActionReport.setOnClickWithTracking {
            SpmUtil.click(getPageSpmCnt(), getPageName(), "Button-click_report", getSpmArgs())
            onClickReport(fileObject)
            dismiss()
        }
        // 设置复制链接
        setCopyUrlBtn(binding.layoutActionCopyUrlForFile)
    }

    /**
     * The button is hidden without a share id. A click fetches the share message with the stored
     * id and password inside lifecycleScope, so the request is tied to this fragment's lifecycle.
     */
    fun setCopyUrlBtn(btnView: View) {
        if (mShareId.isNullOrEmpty()) {
            btnView.visibility = View.GONE
        } else {
            btnView.visibility = View.VISIBLE
            RxUtil.setOnShakeProofClickListener(btnView) {
                lifecycleScope.launch {
                    CommunityRpc.getShareMessage(
                        ShareGetMessageRequest().apply {
                            shareId = mShareId
                            sharePwd = mSharePwd
                        }
                    ).onSuccess { model ->
                        context?.let {
                            it.setClipboardPlainText(model.shareFullMsg)
                            ShareSuccessBottomSheetFragment.newInstance().show(fragmentManager ?: return@let, ShareSuccessBottomSheetFragment::class.java.simpleName)
                        }
                        dismiss()
                    }.onFailure { e ->
                        if (!dispatchHttpException(e)) {
                            CustomToast.showToast(e.message)
                        }
                    }
                }
            }
        }
    }

    fun onClickReport(fileObject: FileObject) {
        // The share id comes from the file's share token, not from mShareId. The modal flag is
        // passed as the string YES.
        MainModuleApi.getInstance()?.openFlutterPage(context, "share_report_page", mapOf("presentModal" to "YES", "fileId" to fileObject.fileId, "shareId" to fileObject.shareTokenObject.shareId), 0)
    }

    override fun getPageName(): String = "Page_sharing_file_more"

    override fun getPageSpmCnt(): String = "smartdrive.b67744701"

    /**
     * spm-cnt is always present, and share_id is added only when mShareId is non-null. For
     * example, id "abc" gives two entries, and a null id gives one.
     */
    private fun getSpmArgs(): MutableMap<String, String> = mutableMapOf("spm-cnt" to getPageSpmCnt()).apply {
        mShareId?.let {
            put("share_id", it)
        }
    }
}
