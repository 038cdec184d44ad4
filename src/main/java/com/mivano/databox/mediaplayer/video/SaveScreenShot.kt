/*
 * Saves a player screenshot as a PNG. saveScreenShot names the file after the current epoch
 * milliseconds, places it under the download path and writes the bitmap there. On success it asks
 * MediaScannerConnection to index the file so gallery apps list it, then shows a success toast. On
 * failure it shows a failure toast. The scan callback does nothing unless InstrumentAPI.support
 * accepts surgeonFlag.
 */
package com.mivano.databox.mediaplayer.video

import android.graphics.Bitmap
import android.media.MediaScannerConnection
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.common.util.FileMimeTypeUtil
import com.mivano.common.util.FileUtil
import com.mivano.databox.downloadcache.DownloadPathUtil
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.mediaplayer.R

@Transient
private var surgeonFlag: ISurgeon? = null

internal fun saveScreenShot(
    bitmap: Bitmap,
    activity: VideoPlayerActivity,
) {
    val surgeon = surgeonFlag
    if (InstrumentAPI.support(surgeon, "750021784")) {
        surgeon!!.`surgeon$dispatch`("750021784", arrayOf(bitmap, activity))
        return
    }
    // For example, a clock reading of 123456 gives 123456.png. Two saves in the same millisecond
    // get the same name and path.
    val fileName: String = System.currentTimeMillis().toString() + ".png"
    val path: String = DownloadPathUtil.genDownloadPath(fileName)
    val result: Boolean = FileUtil.writeBitmap(path, bitmap)

    if (result) {
        // 使其可以在相册中被找到
        MediaScannerConnection.scanFile(
            activity, arrayOf<String>(path),
            arrayOf<String>(FileMimeTypeUtil.getMimeType(fileName))
        ) { scannedPath, uri ->
            val scanSurgeon = surgeonFlag
            if (InstrumentAPI.support(scanSurgeon, "-1972585378")) {
                scanSurgeon!!.`surgeon$dispatch`("-1972585378", arrayOf(scannedPath, uri))
            }
        }
        // This toast appears right after the scan is requested and does not wait for the scan
        // callback.
        CustomToast.showImmersiveToast(R.string.screenshot_saved_album)
    } else {
        CustomToast.showImmersiveToast(R.string.screenshot_saved_failure)
    }
}
