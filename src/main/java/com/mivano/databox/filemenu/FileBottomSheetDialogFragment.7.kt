package com.mivano.databox.filemenu

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import com.mivano.common.activity.BaseBottomSheetDialogFragment
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.spm.SpmUtil
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.documentsupport.util.move.BaseMoveHelper
import com.mivano.databox.exchanger.core.ModuleApiFactory
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.filecore.FileSource
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.move.BaseSelectFileParams
import com.mivano.databox.filecore.move.BaseSelectModeEnum
import com.mivano.databox.filemenu.databinding.FragmentBottomSheetFileBinding

class FileBottomSheetDialogFragment : BaseBottomSheetDialogFragment() {

    /**
     * Must be assigned before any configured button is clicked, or the lateinit access throws.
     */
    lateinit var mDocumentItem: DocumentItem

    var mOnFileBottomSheetCallback: OnFileBottomSheetCallback? = null
    var mEnableSelect: Boolean = false

    lateinit var binding: FragmentBottomSheetFileBinding
    lateinit var mFileSource: FileSource
    var albumId: String? = null

    fun configMoveDir() {
        binding.rlMove.visibility = View.VISIBLE
        binding.rlMove.setOnClickWithTracking {
            // When interceptItemClick() is true, the click is dropped before any tracking event or
            // dialog.
            if (interceptItemClick()) return@setOnClickWithTracking

            SpmUtil.click(getPageSpmCnt(), getPageName(), "Button-click_file_move", getClickArgs())
            showMultiDriveMoveOrCopyDialog()
        }
    }

    fun configCopyDir() {
        binding.rlCopy.visibility = View.VISIBLE
        binding.rlCopy.setOnClickWithTracking {
            if (interceptItemClick()) return@setOnClickWithTracking

            SpmUtil.click(getPageSpmCnt(), getPageName(), "Button-click_file_copy", getClickArgs())
            showMultiDriveMoveOrCopyDialog(true)
        }
    }

    fun showMultiDriveMoveOrCopyDialog(isCopy: Boolean = false) {
        // A null driveId returns from the whole method, so no picker opens; a null parentFileId
        // falls back to "root". The result comes back under request code 100.
        MainModuleApi.getInstance()?.startMoveForResult(
            this,
            BaseSelectFileParams(
                moveType = if (isCopy) BaseSelectModeEnum.MODE_COPY else BaseSelectModeEnum.MODE_MOVE,
                sourceDriveId = mDocumentItem.fileObject.driveId ?: return,
                sourceFileId = mDocumentItem.fileObject.parentFileId ?: "root",
                selectFileType = BaseMoveHelper.checkSupportToAlbumByFileType(listOf(mDocumentItem))
            ),
            100
        )
    }

    fun configSetAlbumCover() {
        // A null or empty albumId leaves the cover button without a click handler and without
        // being made visible here.
        val albumId = this.albumId ?: return
        if (albumId.isNotEmpty()) {
            binding.btnUseCover.visibility = View.VISIBLE
            binding.btnUseCover.setOnClickWithTracking {
                if (interceptItemClick()) return@setOnClickWithTracking

                SpmUtil.click(
                    getPageSpmCnt(),
                    getPageName(),
                    "Button-click_set_album_cover",
                    getClickArgs()
                )
                mOnFileBottomSheetCallback?.onSetAsCover(mDocumentItem, albumId)
                dismiss()
            }
        }
    }

    /**
     * The select row is shown only when mEnableSelect is true at the time this runs.
     */
    fun configSelectFile() {
        if (mEnableSelect) {
            binding.rlSelectFile.visibility = View.VISIBLE
            binding.rlSelectFile.setOnClickWithTracking {
                if (interceptItemClick()) return@setOnClickWithTracking

                SpmUtil.click(
                    getPageSpmCnt(),
                    getPageName(),
                    "Button-click_file_select_file",
                    getClickArgs()
                )
                mOnFileBottomSheetCallback?.onEnterSelectMode(mDocumentItem)
                dismiss()
            }
        }
    }

    fun configDeleteFile() {
        binding.rlDelete.visibility = View.VISIBLE
        binding.rlDelete.setOnClickWithTracking {
            if (interceptItemClick()) return@setOnClickWithTracking

            SpmUtil.click(getPageSpmCnt(), getPageName(), "Button-click_file_delete", getClickArgs())
            // A missing callback counts as false, so the shared actionDelegate performs the delete
            // whenever the callback does not report the delete as handled.
            val result = mOnFileBottomSheetCallback?.onFileDelete(mDocumentItem) ?: false
            if (!result) {
                // Without an attached activity the handler returns here, before the dismiss check
                // below, so the sheet stays open.
                val activity = activity ?: return@setOnClickWithTracking
                actionDelegate?.deleteFile(mFileSource, activity, mDocumentItem)
            }

            // 如果不是在FileBottomSheetActivity中
            if (activity !is FileBottomSheetActivity) {
                dismiss()
            }
        }
    }

    fun bindPublicShareAppeal(fileObject: FileObject) {
        val context = context ?: return

        ImageViewCompat.setImageTintList(
            binding.iconShare,
            ContextCompat.getColorStateList(context, com.mivano.databox.filemenu.R.color.ui_context_primary)
        )
        binding.iconShare.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                com.mivano.databox.filemenu.R.drawable.ic_warning
            )
        )
        binding.tvShare.setText(com.mivano.databox.filemenu.R.string.file_action_share_appeal)

        // The context is captured when binding, and this click neither checks interceptItemClick()
        // nor dismisses the sheet.
        binding.llShare.setOnClickWithTracking {
            SpmUtil.click(
                getPageSpmCnt(),
                getPageName(),
                "Button-click_file_report",
                getClickArgs()
            )
            ModuleApiFactory.get(MainModuleApi::class.java)
                ?.openFlutterFileAppealPage(context, fileObject)
        }
    }

    fun bindPrivateShareAppeal(fileObject: FileObject) {
        val context = context ?: return

        ImageViewCompat.setImageTintList(
            binding.iconPrivateShare,
            ContextCompat.getColorStateList(context, com.mivano.databox.filemenu.R.color.ui_context_primary)
        )
        binding.iconPrivateShare.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                com.mivano.databox.filemenu.R.drawable.ic_warning
            )
        )
        binding.tvPrivateShare.setText(com.mivano.databox.filemenu.R.string.file_action_private_share_appeal)
        // The hint is hidden so only the appeal label shows in the private share row.
        binding.tvPrivateShareHint.visibility = View.GONE

        binding.llPrivateShare.setOnClickWithTracking {
            SpmUtil.click(
                getPageSpmCnt(),
                getPageName(),
                "Button-click_file_report",
                getClickArgs()
            )
            ModuleApiFactory.get(MainModuleApi::class.java)
                ?.openFlutterFileAppealPage(context, fileObject)
        }
    }

    companion object {
        /**
         * Held in the companion object, so one delegate serves every instance of this fragment
         * until it is replaced.
         */
        var actionDelegate: FileBottomSheetActionDelegate? = null
    }
}
