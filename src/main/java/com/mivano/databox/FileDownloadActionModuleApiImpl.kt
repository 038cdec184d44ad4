/*
 * Implements the download-action module interface by handing downloads to TaskManager and the
 * dialog's file state to FileDownloadActionDialogHelper. Setting, reading and clearing the file
 * list and the single video all pass through that one helper, so these methods share its state.
 */
package com.mivano.databox

import com.mivano.common.activity.BaseBottomSheetDialogFragment
import com.mivano.databox.biz.filemenu.download.FileDownloadActionDialogFragment
import com.mivano.databox.biz.filemenu.download.FileDownloadActionDialogHelper
import com.mivano.databox.exchanger.moduleinterface.FileDownloadActionModuleApi
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.idl.`object`.file.ImageFileObject
import com.mivano.databox.filecore.idl.`object`.file.VideoFileObject
import com.mivano.databox.filecore.video.VideoQualityLevel
import com.mivano.pantransfer.TaskManager

class FileDownloadActionModuleApiImpl : FileDownloadActionModuleApi {
    override fun downloadVideo(videoFileObject: VideoFileObject, quality: VideoQualityLevel) {
        // The Local quality level uses the plain default download with its toast instead of a
        // quality-specific video download.
        if (quality == VideoQualityLevel.Local) {
            TaskManager.downloadWithDefaultToast(videoFileObject)
        } else {
            TaskManager.downloadVideo(videoFileObject, quality)
        }
    }


    /**
     * True only when every file is an image or video not taken from a share, so one document or
     * shared item disables the dialog. An empty list gives true, because all() holds when there is
     * nothing to check.
     */
    override fun canUseFileDownActionDialogFragment(fileObjectList: List<FileObject>) =
            fileObjectList.all { (it is ImageFileObject || it is VideoFileObject) && !it.isFromShare() }

    override fun fileDownActionDialogFragment(fileObjectList: List<FileObject>): BaseBottomSheetDialogFragment {
        return FileDownloadActionDialogFragment.newInstance(fileObjectList)
    }

    override fun isNormalSingleVideoFile() = FileDownloadActionDialogHelper.isNormalSingleVideoFile()

    override fun getSingleVideoFile() = FileDownloadActionDialogHelper.getSingleVideoFile()

    override fun updateSingleVideoFile(fileObject: VideoFileObject) {
        FileDownloadActionDialogHelper.updateSingleVideoFile(fileObject)
    }

    /**
     * Pairs with getFileDownloadActionFiles and clearFileDownloadActionFiles, which go to the same
     * helper's getFiles and clearFiles.
     */
    override fun setFileDownloadActionFiles(fileObjectList: List<FileObject>) {
        FileDownloadActionDialogHelper.setFiles(fileObjectList)
    }

    override fun getFileDownloadActionFiles() = FileDownloadActionDialogHelper.getFiles()

    override fun clearFileDownloadActionFiles() {
        FileDownloadActionDialogHelper.clearFiles()
    }
}
