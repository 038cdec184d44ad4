/*
 * Handles the result of a local delete task. On success it converts each selected item to file
 * metadata and broadcasts one local-delete event carrying the whole list on the Rx bus. It then
 * shows a completion toast. Finally it hands the file paths of the given download tasks to the
 * media scanner, so the system media index can react to the removed files.
 */
package com.mivano.databox.documentsupport.util

import android.media.MediaScannerConnection

import com.mivano.databox.documentsupport.R
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.exchanger.moduleinterface.transfer.TaskCommonListener
import com.mivano.databox.filecore.event.FileDeleteLocalEvent
import com.mivano.databox.filecore.idl.`object`.file.FileObjectMeta
import com.mivano.databox.library.AppContext
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.pantransfer.task.TaskInfo

class DeleteLocalFileListener(
    private val selectedFileObjects: List<DocumentItem>,
    private val downloadTaskInfoList: List<TaskInfo>
) : TaskCommonListener<Void> {
    override fun onSuccess(aVoid: Void?) {
        // The list is created with the selection's size, so it never has to grow while being
        // filled.
        val fileObjectMetas: MutableList<FileObjectMeta> = ArrayList(selectedFileObjects.size)
        for (documentItem in selectedFileObjects) {
            fileObjectMetas.add(documentItem.toFileObjectMeta())
        }
        RxBusUtil.send(FileDeleteLocalEvent(fileObjectMetas))
        CustomToast.showToast(R.string.yp_document_operate_delete_done)
        val paths: MutableList<String> = ArrayList()
        for (taskInfo in downloadTaskInfoList) {
            val filePath = taskInfo.filePath
            // Tasks without a file path are skipped. If no paths are left, an empty array is
            // passed to the scanner.
            if (filePath != null) {
                paths.add(filePath)
            }
        }
        // The media types and the completion callback are both null, so no result from the scan
        // comes back here.
        MediaScannerConnection.scanFile(AppContext.get(), paths.toTypedArray(), null, null)
    }

    override fun onFail(code: String, reason: String) {
    }

}
