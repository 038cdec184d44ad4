/*
 * Shows a toast for each download state except completion, which does nothing. Each state maps to
 * one fixed string resource.
 */
package com.mivano.pantransfer

import com.mivano.databox.library.widgets.CustomToast
import java.io.File

/**
 * 下载时默认弹出提示的监听
 */
class DefaultDownloadTaskListener : TaskManager.DownloadTaskListener {

    override fun onDownloadCompleted(localFile: File) {
    }

    override fun onDownloadFileExists(localFile: File) {
        CustomToast.showToast(R.string.file_action_download_file_exist)
    }

    override fun onDownloading(downloadTaskId: String) {
        CustomToast.showToast(R.string.file_action_download_in_progress)
    }

    override fun onDownloadCreate(downloadTaskId: String) {
        CustomToast.showToast(R.string.file_action_download_start)
    }

    /**
     * Code and reason may be null and are not shown. Every failure displays the same message.
     */
    override fun onFail(code: String?, reason: String?) {
        CustomToast.showToast(R.string.file_download_state_fail)
    }

}
