/*
 * Keeps one app-wide list of files waiting to be downloaded and starts their download when the
 * user picks an action. setFiles fills the list. The video helpers read or replace it only while
 * it holds a single non-shared video. downloadFiles and downloadVideoFile start a download and
 * then empty the list. Because the state lives in a singleton, a second setFiles before a download
 * replaces the earlier selection.
 */
package com.mivano.databox.biz.filemenu.download

import androidx.fragment.app.FragmentActivity
import com.mivano.common.log.TraceUtil
import com.mivano.common.util.rx.Subscriber
import com.mivano.databox.R
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.exchanger.core.ModuleApiFactory
import com.mivano.databox.exchanger.moduleinterface.FileDownloadActionModuleApi
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.idl.`object`.file.FolderFileObject
import com.mivano.databox.filecore.idl.`object`.file.VideoFileObject
import com.mivano.databox.filepages.document.util.DocumentTransferHelper
import com.mivano.databox.library.util.isActivityActive
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.mediaplayer.video.source.VideoPlaySource
import com.mivano.pantransfer.TaskManager

object FileDownloadActionDialogHelper {
    @JvmField
    val TAG = "[FileDownloadActionDialogHelper]"

    @JvmField
    var needDownloadFileObjectList: List<FileObject> = emptyList()

    fun setFiles(fileObjectList: List<FileObject>) {
        // toList stores a copy, so later changes to the caller's list do not change the pending
        // selection.
        needDownloadFileObjectList = fileObjectList.toList()
    }

    fun getFiles(): List<FileObject> {
        return needDownloadFileObjectList
    }

    fun clearFiles() {
        needDownloadFileObjectList = emptyList()
    }

    fun updateSingleVideoFile(fileObject: VideoFileObject) {
        // The call is ignored unless the list is exactly one non-shared video; with two pending
        // files, for example, the list stays as it is.
        if (isNormalSingleVideoFile()) {
            needDownloadFileObjectList = listOf(fileObject)
        }
    }

    fun getSingleVideoFile(): VideoFileObject? {
        return if (isNormalSingleVideoFile()) {
            needDownloadFileObjectList.firstOrNull() as? VideoFileObject
        } else {
            null
        }
    }

    /**
     * An empty list is checked before an inactive activity. Both early returns skip clearFiles, so
     * the selection survives for a retry.
     */
    fun downloadFiles(isSaveToAlbum: Boolean, activity: FragmentActivity) {
        if (needDownloadFileObjectList.isEmpty()) {
            CustomToast.showToast(R.string.yp_document_no_select_file)
            TraceUtil.trace(TAG, "downloadFiles ", "no_file_selected")
            return
        }
        if (!activity.isActivityActive()) {
            CustomToast.showToast(R.string.file_download_action_activity_error)
            TraceUtil.trace(TAG, "downloadFiles ", "activity_null")
            return
        }
        val documentItemList =
            needDownloadFileObjectList.map { DocumentItem(it) }
        // Routing: one folder goes to batchDownload, one plain file goes to TaskManager with its
        // default toast, and two or more items of any type go to batchDownload.
        if (needDownloadFileObjectList.size == 1) {
            val fileObject = needDownloadFileObjectList.firstOrNull() ?: return
            if (fileObject is FolderFileObject) {
                TraceUtil.trace(TAG, "downloadFiles ", "folder_file")
                DocumentTransferHelper.batchDownload(
                    activity = activity,
                    documentItems = documentItemList
                ).subscribe(Subscriber.create<List<DocumentItem>>())
            } else {
                TraceUtil.trace(TAG, "downloadFiles ", "single_file")
                TaskManager.downloadWithDefaultToast(fileObject)
            }
        } else {
            TraceUtil.trace(TAG, "downloadFiles ", "multi_files")
            DocumentTransferHelper.batchDownload(
                activity = activity,
                documentItems = documentItemList
            ).subscribe(Subscriber.create<List<DocumentItem>>())
        }
        // Runs as soon as a download has been started, so the list is already empty while the
        // download is still in progress.
        clearFiles()
    }

    fun downloadVideoFile(fileObject: VideoFileObject, playSource: VideoPlaySource) {
        TraceUtil.trace(TAG, "downloadVideoFile ", "playSource:$playSource")
        // If no module is registered, the safe call skips the download silently, but clearFiles
        // below still empties the list.
        ModuleApiFactory.get(FileDownloadActionModuleApi::class.java)?.downloadVideo(
            videoFileObject = fileObject,
            qualityLevel = playSource.quality
        )
        clearFiles()
    }

    // True when exactly one file is pending and it is a video not opened from a share
    fun isNormalSingleVideoFile(): Boolean {
        return needDownloadFileObjectList.size == 1 &&
                needDownloadFileObjectList.firstOrNull().let {
                    // A null first element fails the is check, so the result is false.
                    it is VideoFileObject && !it.isFromShare
                }
    }
}
