package com.mivano.databox.filemenu

import android.view.View
import com.mivano.common.activity.BaseBottomSheetDialogFragment
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.fileobject.FileTypeEnum
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.RxUtil
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.exchanger.core.ModuleApiFactory
import com.mivano.databox.exchanger.moduleinterface.FileOperationApi
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.filecore.FileSource
import com.mivano.databox.filecore.idl.`object`.file.AbsVideoRoomObject
import com.mivano.databox.filecore.idl.`object`.file.ImageFileObject
import com.mivano.databox.filecore.spm.spmOnlinePrint
import com.mivano.databox.filecore.util.supportOnlinePrint
import com.mivano.databox.filemenu.databinding.FragmentBottomSheetFileBinding
import com.mivano.databox.library.widgets.CustomToast

/**
 * Bottom sheet of per-file actions; each config method shows its row only when the file qualifies
 * and wires its click.
 */
class FileBottomSheetDialogFragment : BaseBottomSheetDialogFragment() {

    /**
     * These lateinit fields must be assigned before any config method runs, or access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mFileSource: FileSource
    lateinit var mDocumentItem: DocumentItem
    lateinit var binding: FragmentBottomSheetFileBinding
    @JvmField
    var mOnFileBottomSheetCallback: OnFileBottomSheetCallback? = null


    fun configOnlinePrint() {
        // Folders never get online print.
        if (mDocumentItem.isFolder) {
            return
        }

        val fileObject = mDocumentItem.fileObject
        if (supportOnlinePrint(fileObject)) {
            binding.rlOnlinePrint.visibility = View.VISIBLE
            RxUtil.setOnShakeProofClickListener(binding.rlOnlinePrint) {
                // Checked first so intercepted clicks are neither logged nor acted on.
                if (interceptItemClick()) return@setOnShakeProofClickListener
                spmOnlinePrint(mDocumentItem.fileObject, pageSpmCnt, pageName)
                // The fragment may already be detached when the debounced click fires.
                val activity = activity ?: return@setOnShakeProofClickListener
                MainModuleApi.instance?.openOnlinePrintPage(activity, mDocumentItem.fileObject)
            }
        }
    }

    fun configViewDetails() {
        binding.rlDetail.visibility = View.VISIBLE
        setOnClickWithTracking(binding.rlDetail) {
            if (interceptItemClick()) return@setOnClickWithTracking
            //记录点击
            SpmUtil.click(pageSpmCnt, pageName, "Button-click_file_info_detail", clickArgs)
            //进行详情弹窗展示
            val isHandleDetailClick = mOnFileBottomSheetCallback?.onViewDetails() == true
            // Falls back to the built-in detail dialog when no callback is set or it returns
            // false.
            if (!isHandleDetailClick) {
                activity?.apply {
                    //弹出详情弹窗
                    FileInfoDialogFragment.newInstance(mDocumentItem.fileObject, mFileSource)
                        .show(supportFragmentManager, null)
                }
            }
            // Inside FileBottomSheetActivity the sheet stays open after showing details; in every
            // other host it closes.
            if (activity !is FileBottomSheetActivity) {
                dismiss()
            }
        }
    }

    fun configVideoRoomHideVideo() {
        val fileObject = mDocumentItem.fileObject
        if (fileObject is AbsVideoRoomObject) {
            // Hidden videos show the "show" action; otherwise the row is GONE, though its label
            // and icon are still set to "hide".
            if (fileObject.videoHidden) {
                binding.rlHideVideo.visibility = View.VISIBLE
                binding.tvHideVideo.setText(R.string.file_action_video_show)
                binding.icHideVideo.setImageResource(R.drawable.ic_visible)
            } else {
                binding.rlHideVideo.visibility = View.GONE
                binding.tvHideVideo.setText(R.string.file_action_video_hide)
                binding.icHideVideo.setImageResource(R.drawable.ic_invisible)
            }

            setOnClickWithTracking(binding.rlHideVideo) {
                if (interceptItemClick()) return@setOnClickWithTracking
                //记录点击
                SpmUtil.click(pageSpmCnt, pageName, "Button-click_video_display", clickArgs)
                //切换视频的隐藏状态
                val fileOperationApi = ModuleApiFactory.get(FileOperationApi::class.java)
                fileOperationApi?.toggleVideoHide(fileObject)
                // 关闭弹窗
                dismiss()
            }
        }
    }

    fun configAddToAlbumDrive(isInVault: Boolean) {
        val fileObject = mDocumentItem.fileObject
        if (fileObject is ImageFileObject) {
            binding.rlAddToAlbumDrive.visibility = View.VISIBLE
            // Vault images keep the row visible, but clicking it only logs and shows the
            // not-supported toast.
            if (isInVault) {
                setOnClickWithTracking(binding.rlAddToAlbumDrive) {
                    SpmUtil.click(
                        pageSpmCnt,
                        pageName,
                        "Button-click_file_add_to_album",
                        clickArgs
                    )
                    CustomToast.showToast(R.string.safe_file_not_support_operation)
                }
                disableLayout(binding.rlAddToAlbumDrive)
            } else {
                setOnClickWithTracking(binding.rlAddToAlbumDrive) {
                    if (interceptItemClick()) return@setOnClickWithTracking
                    //记录点击
                    SpmUtil.click(
                        pageSpmCnt,
                        pageName,
                        "Button-click_file_add_to_album",
                        clickArgs
                    )
                    val activity = activity ?: return@setOnClickWithTracking
                    // Shared through the companion object; when no delegate is set, the click
                    // still logs and dismisses without adding anything.
                    actionDelegate?.addToAlbumDrive(activity, mDocumentItem, {
                        // On success a missing extra list becomes an empty list, so callers
                        // reading KEY_EXTRA_LIST after an OK result see an empty list rather than
                        // null.
                        setResult({ intent ->
                            if (intent != null) {
                                val extraList =
                                    intent.getStringArrayListExtra(Constants.KEY_EXTRA_LIST)
                                        ?: arrayListOf()
                                setResult {
                                    it?.putStringArrayListExtra(
                                        Constants.KEY_EXTRA_LIST,
                                        extraList
                                    )
                                }
                            }
                        }, BaseActivity.PAGE_RESULT_OK)
                    }, {
                        // Any failure is reported as PAGE_RESULT_ERROR carrying the
                        // PICTURE_INFO_ERROR_1024 business error.
                        setResult({
                            it?.putExtra(
                                Constants.KEY_EXTRA_ERROR,
                                BusinessErrorHelper.convertPictureToErrorIfNeed(
                                    BusinessError(
                                        BusinessError.ErrorCode.PICTURE_INFO_ERROR_1024,
                                        getString(R.string.share_noti_3)
                                    )
                                )
                            )
                        }, BaseActivity.PAGE_RESULT_ERROR)
                    })
                    // Dismisses at once; the success and failure callbacks run after the sheet is
                    // already closing.
                    dismiss()
                }
            }
        }
    }

    fun configConvertFormat() {
        // Only PDF files get the conversion entry.
        if (mDocumentItem.fileObject.fileTypeValue == FileTypeEnum.ADOBE_PDF.value) {
            binding.rlConvertOther.visibility = View.VISIBLE
            //pdf转其他
            setOnClickWithTracking(binding.rlConvertOther) {
                if (interceptItemClick()) return@setOnClickWithTracking
                SpmUtil.click(
                    pageSpmCnt,
                    pageName,
                    "Button-click_file_format_conversion",
                    clickArgs
                )
                val mainModuleService = ModuleApiFactory.get(MainModuleApi::class.java)
                // Unlike the other actions, the sheet is not dismissed after opening conversion.
                mainModuleService?.openFileConvert(
                    context,
                    mDocumentItem.fileObject.driveId,
                    mDocumentItem.fileObject.fileId
                )
            }
        }
    }


    companion object {
        @JvmField
        var actionDelegate: FileBottomSheetActionDelegate? = null
    }

}
