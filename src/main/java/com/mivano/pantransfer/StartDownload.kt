/*
 * Starts the download of one file. If no save directory resolves, it reports a PanException
 * through the listener. Otherwise it builds task parameters and hands them to downloadCheckFile.
 * Silent mode uses the tag tag_file_origin with type silent_download; normal mode uses
 * tag_file_download with type download. Both modes pass the caller's extraData.
 */
package com.mivano.pantransfer

import com.mivano.common.exception.PanException
import com.mivano.databox.downloadcache.DownloadPathHelper
import com.mivano.databox.filecore.idl.`object`.file.FileObject

/**
 * 开始下载
 */
internal suspend fun TaskManager.startDownload(fileObject: FileObject,
                                               downloadTaskListener: TaskManager.DownloadTaskListener?,
                                               needSilentDownload: Boolean,
                                               extraData: Map<String, String>) {
    val saveDir = DownloadPathHelper.createDownloadPath(fileObject)
    if (saveDir == null) {
        val exception = PanException("get file save path failed")
        // When the listener is null, this failure goes unreported and the method still returns.
        downloadTaskListener?.onFail(exception.code, exception.message)
        return
    }
    if (needSilentDownload) {
        val taskCreateParam = fileObject.createTaskCreateParam(saveDir, "tag_file_origin", "silent_download", extraData)
        downloadCheckFile(fileObject, taskCreateParam, downloadTaskListener)
    } else {
        val taskCreateParam = fileObject.createTaskCreateParam(saveDir, "tag_file_download", "download", extraData)
        downloadCheckFile(fileObject, taskCreateParam, downloadTaskListener)
    }
}
