package com.mivano.databox.filemenu

import android.content.res.ColorStateList
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import com.mivano.common.activity.BaseBottomSheetDialogFragment
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.spm.SpmUtil
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.exchanger.core.ModuleApiFactory
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.exchanger.moduleinterface.PhotosModuleApi
import com.mivano.databox.exchanger.moduleinterface.download.FileDownActionControl
import com.mivano.databox.filecore.idl.`object`.file.ImageFileObject
import com.mivano.databox.filecore.idl.`object`.file.VideoFileObject
import com.mivano.databox.filecore.util.canUncompress
import com.mivano.databox.filemenu.databinding.FragmentBottomSheetFileBinding

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FileBottomSheetDialogFragment : BaseBottomSheetDialogFragment() {

    lateinit var binding: FragmentBottomSheetFileBinding
    lateinit var mDocumentItem: DocumentItem
    var mFileDownActionControl: FileDownActionControl? = null

    companion object {

        /**
         * Held in the companion object, so one delegate is shared by every instance of this sheet,
         * and a null delegate makes backup and decompress taps do nothing.
         */
        var actionDelegate: FileBottomSheetActionDelegate? = null

        /**
         * 重命名按钮点击
         */
        @JvmStatic
        fun configRenameButton_lambda_16(fragment: FileBottomSheetDialogFragment, view: View) {
            if (fragment.interceptItemClick()) return
            SpmUtil.click(fragment.getPageSpmCnt(), fragment.getPageName(), "Button-click_file_rename", fragment.getClickArgs())
            // Runs after the click event is logged, so a tap with no attached activity is still
            // counted but neither renames nor dismisses.
            val activity = fragment.activity ?: return
            ModuleApiFactory.get(MainModuleApi::class.java)?.renameFile(activity, fragment.mDocumentItem.fileObject)
            fragment.dismiss()
        }
    }

    /**
     * 相册保存/备份操作
     */
    fun configAlbumSaveOrBackup() {
        val context = this.context ?: return
        val fileObject = mDocumentItem.fileObject
        // Only images and videos get album actions; other files leave these views as the layout
        // sets them.
        if (fileObject !is ImageFileObject && fileObject !is VideoFileObject) {
            return
        }
        binding.btnSavePhotos.setOnClickWithTracking {
            if (interceptItemClick()) return@setOnClickWithTracking
            SpmUtil.click(getPageSpmCnt(), getPageName(), "Button-click_file_download_to_local_album", getClickArgs())
            // Unlike backup, saving leaves the sheet open.
            mFileDownActionControl?.actionDownload()
        }

        binding.btnBackup.setOnClickWithTracking {
            if (interceptItemClick()) return@setOnClickWithTracking
            SpmUtil.click(getPageSpmCnt(), getPageName(), "Button-click_file_backup", getClickArgs())
            actionDelegate?.backupImage(mDocumentItem.fileObject)
            dismiss()
        }
        // Cloud files never offer backup; only saving to the local album applies to them.
        if (fileObject.dataFromCloud()) {
            binding.iconNotBackedUp.visibility = View.GONE
            binding.btnBackup.visibility = View.GONE
            // 云端文件，判断是否已经保存到系统相册
            val photosModuleApi = PhotosModuleApi.instance
            val localImage = photosModuleApi?.getLocalAlbumImage(fileObject)
            // A match in the local album keeps the save button visible but disabled and greyed
            // out, so the same file is not saved twice.
            if (localImage != null) {
                binding.btnSavePhotos.visibility = View.VISIBLE
                binding.btnSavePhotos.isEnabled = false
                binding.tvSave.setText(R.string.action_save_end)
                binding.tvSave.setTextColor(ContextCompat.getColor(context, R.color.ui_context_tertiary))
                binding.icSave.imageTintList = ColorStateList.valueOf(resources.getColor(R.color.ui_context_tertiary))
            } else {
                binding.btnSavePhotos.visibility = View.VISIBLE
                binding.btnSavePhotos.isEnabled = true
                binding.tvSave.setText(R.string.album_action_download)
            }
        } else {
            binding.btnSavePhotos.visibility = View.GONE

            // The remote lookup runs on the IO dispatcher, and the backup views are updated back
            // on the main thread once it returns; the job is tied to this fragment's lifecycle.
            lifecycleScope.launch {
                withContext(Dispatchers.IO) {
                    hasRemoteData(fileObject)
                }.let {
                    if (it) {
                        binding.iconNotBackedUp.visibility = View.GONE
                        binding.btnBackup.visibility = View.VISIBLE
                        binding.btnBackup.isEnabled = false
                        binding.tvBackup.setText(R.string.action_backup_end)
                    } else {
                        binding.iconNotBackedUp.visibility = View.VISIBLE
                        binding.btnBackup.visibility = View.VISIBLE
                        binding.btnBackup.isEnabled = true
                        binding.tvBackup.setText(R.string.action_backup)
                    }
                }
            }
        }
    }

    fun configOnlineCompress() {
        val fileObject = mDocumentItem.fileObject
        // The decompress entry appears only for files that pass canUncompress; otherwise its
        // visibility is left untouched.
        if (fileObject.canUncompress()) {
            binding.onlineUnCompress.visibility = View.VISIBLE
            binding.onlineUnCompress.setOnClickWithTracking {
                if (interceptItemClick()) return@setOnClickWithTracking
                SpmUtil.click(getPageSpmCnt(), getPageName(), "Button-click_file_decompress", getClickArgs())
                val activity = this.activity ?: return@setOnClickWithTracking
                actionDelegate?.onlineUncompress(activity, mDocumentItem)
                dismiss()
            }
        }
    }

    fun configAddToSpecifyAlbum() {
        val fileObject = mDocumentItem.fileObject
        if (fileObject !is ImageFileObject && fileObject !is VideoFileObject) {
            return
        }
        binding.btnAddTo.visibility = View.VISIBLE
        binding.btnAddTo.setOnClickWithTracking{ configAddToSpecifyAlbum_lambda_20(this, it) }
    }

}
