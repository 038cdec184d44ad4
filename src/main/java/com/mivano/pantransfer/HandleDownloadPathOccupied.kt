/*
 * Handles a download whose local target path already holds a file. With no active foreground
 * activity it only shows a warning toast. Otherwise it asks in a dialog whether to replace the
 * file. Confirming deletes the existing file, runs the extra ebook local-file check and then
 * restarts the download on an IO coroutine. Cancelling shows a toast and closes the dialog.
 */
package com.mivano.pantransfer

import com.afollestad.materialdialogs.MaterialDialog
import com.mivano.common.util.FileUtil
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.library.AppContext
import com.mivano.databox.library.util.isActivityActive
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.pantransfer.param.TaskCreateParam
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 本地下载路径已被占用时，提示用户是否继续，如果继续，则删除该文件，重新下载
 */
fun handleDownloadPathOccupied(localFile: File, fileObject: FileObject, param: TaskCreateParam, listener: TaskManager.DownloadTaskListener?) {
    val activity = AppContext.getInstance()?.currentActiveActivity
    // A dialog needs a live activity. In the toast fallback the download is not restarted.
    if (activity == null || !isActivityActive(activity)) {
        CustomToast.showToast(R.string.download_path_occupied_warning_title, R.string.download_path_occupied_warning_subtitle)
        return
    }
    val dialog = MaterialDialog(activity)
    dialog.title(R.string.download_path_occupied_warning_title)
    dialog.message(R.string.download_path_occupied_warning_message) {
        lineSpacing(1.2f)
    }
    dialog.positiveButton(R.string.download_path_occupied_warning_positive_action) {
        // The delete, the check and the restart run in this order off the main thread, so the path
        // is free before startDownload runs. The new scope is not tied to the activity, so the
        // work continues even if the activity goes away.
        CoroutineScope(Dispatchers.IO).launch {
            // 删除重名文件
            FileUtil.deleteFile(localFile)
            // 电子书本地文件额外检查
            TaskManager.extraCheckForEbookLocalFile(localFile)
            // 重新下载
            TaskManager.startDownload(fileObject, param, listener)
        }
    }
    dialog.negativeButton(R.string.btn_cancel) {
        CustomToast.showToast(R.string.download_path_occupied_warning_negative_action)
        dialog.dismiss()
    }
    dialog.show()
}
