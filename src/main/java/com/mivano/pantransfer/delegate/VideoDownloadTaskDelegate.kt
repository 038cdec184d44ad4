/*
 * Video download contract: download returns a handle string that pauseDownload and cancelDownload
 * later take; OnDownloadListener receives start, progress, success or a PanException.
 */
package com.mivano.pantransfer.delegate

import com.mivano.common.exception.PanException

interface VideoDownloadTaskDelegate {

    interface OnDownloadListener {
        fun onStart()
        fun onSuccess()
        fun onError(error: PanException)
        fun onDownloading(progress: Int, completedSize: Long)
    }

    fun download(driveId: String?, fileId: String?, expectedTotalSize: Long, qualityIdentifier: String, listener: OnDownloadListener): String

    fun pauseDownload(handle: String)

    fun cancelDownload(handle: String)
}
