/*
 * Shows a bottom sheet that previews a received share: a line describing its files, up to three
 * thumbnails, a title naming the creator, and either the extraction code or a hint about where the
 * share came from. newInstance puts a ShareReceiveResponse into the arguments, and onCreateDialog
 * stores it in shareReceiveResponse before calling renderShareInfo. getTrackParams and the click
 * handler both read that field, so they depend on this order. Tapping the action text either opens
 * the receive page or requests a share token and navigates, and each path ends by dismissing the
 * sheet. Hiding the sheet notifies the registered CloseListener.
 */
package com.mivano.databox.biz.share.receive

import android.app.Dialog
import android.graphics.Point
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import com.mivano.databox.R
import com.mivano.databox.base.inflateViewBinding
import com.mivano.databox.biz.BaseBottomSheetDialogFragment
import com.mivano.databox.databinding.FragmentBottomSheetShareReceiveBinding
import com.mivano.databox.filepicker.filetype.UnknownFileType
import com.mivano.databox.idl.AbstractApiEventListener
import com.mivano.databox.idl.model.ShareReceiveFile
import com.mivano.databox.idl.model.ShareReceiveRequest
import com.mivano.databox.idl.model.ShareReceiveResponse
import com.mivano.databox.idl.model.ShareToken
import com.mivano.databox.idl.`object`.file.FileTypeEnum
import com.mivano.databox.widgets.BaseBottomSheetDialog
import com.mivano.databox.widgets.ThumbnailImageView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import unnamed.AnalyticsTracker
import unnamed.DensityUtil
import unnamed.FileTypeFactory
import unnamed.Logger
import unnamed.Navigator
import unnamed.ShareApi
import unnamed.ToastUtil

class ShareReceiveBottomSheetFragment : BaseBottomSheetDialogFragment() {

    private val binding by inflateViewBinding(FragmentBottomSheetShareReceiveBinding::inflate)

    /**
     * Assigned only in onCreateDialog, so getTrackParams or the action click must not run before
     * the dialog is created.
     */
    private lateinit var shareReceiveResponse: ShareReceiveResponse

    /**
     * Optional, and called only when the sheet reaches STATE_HIDDEN, so it must be set before the
     * sheet can be hidden to receive that notification.
     */
    private var listener: CloseListener? = null

    fun setListener(listener: CloseListener) {
        this.listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without an attached activity the default dialog is returned, so the response is never
        // read and no content is added.
        val activity = activity ?: return super.onCreateDialog(savedInstanceState)
        val dialog = BaseBottomSheetDialog(activity, R.style.BottomFileCreateDialogStyle)
        dialog.setAlignMode(1)
        dialog.setContentPaddingDp(0f)
        // The fragment must be created through newInstance, because a missing argument makes this
        // non-null cast throw.
        shareReceiveResponse =
            arguments?.getSerializable(EXTRA_SHARE_RECEIVE) as ShareReceiveResponse

        val view = binding.root
        dialog.behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Only the fully hidden state notifies the listener, so dragging or settling into
                // another state does not.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    listener?.onClose()
                }
            }
        })

        renderShareInfo(shareReceiveResponse)

        // Outside taps do not close the sheet, and the key listener returns true for BACK to
        // consume it while letting other keys through.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setOnKeyListener { _, keyCode, _ ->
            keyCode == KeyEvent.KEYCODE_BACK
        }
        dialog.addView(view)
        return dialog
    }

    override fun getPageTrackId(): String {
        return "smartdrive.b27337345"
    }

    override fun getPageName(): String {
        return "Page_sharingcode_popup"
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The result always holds spm-cnt, and share_id is added only when the response has a non-null
     * id, so a response without an id yields a single entry.
     */
    fun getTrackParams(): Map<String, String> {
        val params = mutableMapOf<String, String>()
        params["spm-cnt"] = getPageTrackId()
        shareReceiveResponse.shareId?.let {
            params["share_id"] = it
        }
        return params
    }

    fun renderShareInfo(shareReceiveResponse: ShareReceiveResponse) {
        // With no context nothing is rendered and the action text gets no click listener.
        if (context == null) {
            return
        }
        val fileInfos = shareReceiveResponse.fileInfos ?: emptyList()
        val fileName = shareReceiveResponse.shareName

        // An empty file list or a missing name gives the generic text. Three files named "a" give
        // the "etc" string formatted with "a", and exactly one file shows its name as is.
        if (fileInfos.isEmpty() || fileName.isNullOrEmpty()) {
            binding.tvFileDesc.text = resources.getString(R.string.share_info_file_name_empty)
        } else if (fileInfos.size > 1) {
            binding.tvFileDesc.text = resources.getString(R.string.share_info_file_name_etc, fileName)
        } else {
            binding.tvFileDesc.text = fileName
        }

        // 预览图缩略图
        val previewImages =
            listOf(binding.preview0, binding.preview1, binding.preview2)

        // With no files, a single blank ShareReceiveFile is passed so the first preview stays
        // visible while the other two are hidden.
        bindFileThumbnails(previewImages, if (fileInfos.isEmpty()) listOf(ShareReceiveFile()) else fileInfos)

        val creatorName = shareReceiveResponse.creatorName
        val creatorPhone = shareReceiveResponse.creatorPhone
        // The creator name wins over the phone, and the generic document title is used only when
        // both are null or empty.
        binding.tvTitle.text = when {
            !creatorName.isNullOrEmpty() -> {
                resources.getString(R.string.share_receive_check, creatorName)
            }
            !creatorPhone.isNullOrEmpty() -> {
                resources.getString(R.string.share_receive_check, creatorPhone)
            }
            else -> {
                resources.getString(R.string.share_info_title_document)
            }
        }

        // 显示文件分享提取码 或 来源
        val sharePwd = shareReceiveResponse.sharePwd
        // A blank code such as "  " counts as absent, and then the source picks the browser hint
        // for H5 or the generic tip otherwise.
        if (!sharePwd.isNullOrBlank()) {
            val message = resources.getString(R.string.share_info_extraction_code)
            binding.tvDescription.text = String.format(message, sharePwd)
        } else {
            if (shareReceiveResponse.source == ShareSource.H5) {
                binding.tvDescription.setText(R.string.share_info_source_browser)
            } else {
                binding.tvDescription.setText(R.string.share_info_source_tip)
            }
        }

        binding.actionText.setOnClickListener {
            // If the fragment has lost its activity, the tap is ignored and no click is tracked.
            activity ?: return@setOnClickListener
            AnalyticsTracker.trackClick(
                getPageTrackId(),
                getPageName(),
                "Button-click_seedetails",
                getTrackParams()
            )
            // Without a share id, no token is requested and the receive page opens with the whole
            // response.
            if (this@ShareReceiveBottomSheetFragment.shareReceiveResponse.shareId.isNullOrEmpty()) {
                Navigator.openShareReceive(activity, shareReceiveResponse)
                dismissAllowingStateLoss()
            } else {
                val request = ShareReceiveRequest()
                request.shareId = shareReceiveResponse.shareId
                request.sharePwd = shareReceiveResponse.sharePwd
                ShareApi.getShareToken(request, object : AbstractApiEventListener<ShareToken>() {
                    override fun onSuccess(shareToken: ShareToken?) {
                        Logger.info(
                            "ShareReceiveBottomSheetFragment",
                            "getShareToken",
                            shareToken
                        )
                        // A null token skips navigation but still dismisses the sheet.
                        if (shareToken != null) {
                            ShareApi.navigateToShare(activity, shareToken, shareReceiveResponse)
                        }
                        dismissAllowingStateLoss()
                    }

                    override fun onException(errorCode: String?, errorMessage: String?) {
                        // An invalid-password error opens the receive page only when no code was
                        // supplied, and any other error, or a wrong supplied code, shows the same
                        // toast.
                        if (errorCode == ERROR_CODE_INVALID_SHARE_PWD) {
                            val sharePwd = shareReceiveResponse.sharePwd
                            if (sharePwd.isNullOrBlank()) {
                                Navigator.openShareReceive(activity, shareReceiveResponse)
                            } else {
                                ToastUtil.showToast(R.string.share_extraction_code_error)
                            }
                        } else {
                            ToastUtil.showToast(R.string.share_extraction_code_error)
                        }
                        // The sheet is dismissed before logging, whichever error branch ran.
                        dismissAllowingStateLoss()
                        Logger.error(
                            "ShareReceiveBottomSheetFragment",
                            "getShareToken",
                            errorCode,
                            errorMessage
                        )
                    }
                })
            }
        }
    }

    /**
     * Slots past the end of fileInfos are hidden, so two files show preview0 and preview1 and hide
     * preview2. A thumbnail string is preferred; otherwise the icon comes from the extension when
     * fileId is non-null, and UNKNOWN types get the generic unknown drawable.
     */
    private fun bindFileThumbnails(
        imageList: List<ThumbnailImageView>,
        fileInfos: List<ShareReceiveFile>
    ) {
        imageList.forEachIndexed { index, item ->
            val fileInfo = if (index < fileInfos.size) fileInfos[index] else null
            if (fileInfo == null) {
                item.visibility = View.GONE
                return@forEachIndexed
            }
            item.visibility = View.VISIBLE

            val thumbnail = fileInfo.thumbnail
            if (!thumbnail.isNullOrEmpty()) {
                item.setImageThumbnail(thumbnail)
            } else {
                val fileType = if (fileInfo.fileId != null) {
                    FileTypeFactory.fromExtension(fileInfo.fileExtension)
                } else {
                    UnknownFileType()
                }

                item.setFileThumbnail(if (fileType.fileType == FileTypeEnum.UNKNOWN) {
                    R.drawable.ic_file_icon_unknown
                } else {
                    fileType.fileIconResId
                })

            }
        }

        // Only the first preview is resized: more than one file gives 161x122 dp and a single file
        // gives 138x106 dp.
        context?.let { ctx ->
            val imageSize = if (fileInfos.size > 1) {
                LARGE_SIZE
            } else {
                SMALL_SIZE
            }
            imageList[0].layoutParams = imageList[0].layoutParams.apply {
                width = DensityUtil.dp2px(ctx, imageSize.x)
                height = DensityUtil.dp2px(ctx, imageSize.y)
            }
        }
    }

    interface CloseListener {
        fun onClose()
    }

    companion object {

        private const val EXTRA_SHARE_RECEIVE = "extra_share_receive"

        /**
         * The x and y values are widths and heights in dp, converted to pixels in
         * bindFileThumbnails.
         */
        private val SMALL_SIZE = Point(138, 106)
        private val LARGE_SIZE = Point(161, 122)

        /**
         * Compared with the errorCode passed to onException after the token request fails.
         */
        private const val ERROR_CODE_INVALID_SHARE_PWD = "InvalidResource.SharePwd"

        @JvmStatic
        fun newInstance(shareReceiveResponse: ShareReceiveResponse): ShareReceiveBottomSheetFragment {
            val bundle = Bundle()
            // Stored under the key that onCreateDialog reads back.
            bundle.putSerializable(EXTRA_SHARE_RECEIVE, shareReceiveResponse)
            val instance = ShareReceiveBottomSheetFragment()
            instance.arguments = bundle
            return instance
        }
    }
}
